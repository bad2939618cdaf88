package com.brabelia.soap.client.axis.helper;

/**
 * The fault the service answers with, such as a failed query or an unknown session.
 */
public class SOAPException extends org.apache.axis.AxisFault {

    public SOAPException(java.lang.String message) {
        super(message);
    }
}
