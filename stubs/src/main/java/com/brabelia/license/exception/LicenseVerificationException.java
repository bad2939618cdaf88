/* Stand-in for the licence server client (outside code): only the members this project calls. */
package com.brabelia.license.exception;

public class LicenseVerificationException extends Exception {

    public LicenseVerificationException(String message) {
        super(message);
    }
}
