/* Stand-in for the licence server client (outside code): only the members this project calls. */
package com.brabelia.license.exception;

public class UnverifiedLicenseException extends LicenseVerificationException {

    public UnverifiedLicenseException(String message) {
        super(message);
    }
}
