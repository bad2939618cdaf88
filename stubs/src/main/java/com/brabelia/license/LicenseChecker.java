/* Stand-in for the licence server client (outside code). It can't be had here, so it ALWAYS refuses. */
package com.brabelia.license;

import com.brabelia.license.exception.LicenseVerificationException;
import com.brabelia.license.exception.UnlicensedProductException;

/**
 * Checks products against the licence server; this stand-in licenses no product.
 */
public class LicenseChecker {

    private LicenseChecker() {
    }

    public static void loadLicense(ClassLoader loader) throws LicenseVerificationException {
        // no licence file is read: the licence server decides, and it refuses
    }

    public static void checkProductLicense(String product, String version, boolean evaluation) throws LicenseVerificationException {
        throw new UnlicensedProductException(product + " " + version + " is not licensed");
    }
}
