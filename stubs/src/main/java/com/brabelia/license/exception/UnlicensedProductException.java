/* Stand-in for the licence server client (outside code): only the members this project calls. */
package com.brabelia.license.exception;

public class UnlicensedProductException extends LicenseVerificationException {

    public UnlicensedProductException(String message) {
        super(message);
    }
}
