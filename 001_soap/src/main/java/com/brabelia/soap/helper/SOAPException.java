package com.brabelia.soap.helper;

/** 
 * Exception to be thrown by the MMSOAP Engine in order to be caught by the SOAP Handler for user notification. 
 */
public class SOAPException extends Exception {

	/**
	 * Constructor for the class
	 * @param msg
	 */
	public SOAPException(String msg){
		// Carries only a message; no cause exception is attached.
		super(msg);
	}
}
