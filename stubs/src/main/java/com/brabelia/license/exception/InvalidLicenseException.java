/* Stand-in for the licence server client (outside code): only the members this project calls. */
package com.brabelia.license.exception;

public class InvalidLicenseException extends LicenseVerificationException {

    public InvalidLicenseException(String message) {
        super(message);
    }
}
