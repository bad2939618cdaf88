/* Stand-in for the WASP SOAP client runtime (outside code): only the members this project calls. */
package org.systinet.wasp.webservice;

/**
 * The service a client looks for can't be found or read.
 */
public class LookupException extends Exception {

    public LookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
