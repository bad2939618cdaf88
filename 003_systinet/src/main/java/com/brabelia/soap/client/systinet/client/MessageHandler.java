/*
 * Records the SOAP part of each incoming message and each fault in the Systinet call context data
 * under the key message. The servlet's getSOAPPart reads it from there after a proxy call. Both
 * methods return true, so handler processing continues.
 */
package com.brabelia.soap.client.systinet.client;

import java.util.Map;

import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPPart;

import org.systinet.wasp.handler.WaspGenericHandler;
import org.systinet.wasp.webservice.CallContext;
import org.systinet.wasp.webservice.Current;

public class MessageHandler extends WaspGenericHandler {

    private static final String MESSAGE = "message"; //$NON-NLS-1$

    public boolean handleInput(MessageContext context) { 
		CallContext ctx = Current.getCallContext();
		// SOAP message of the current call
        SOAPMessageContext messageContext = (SOAPMessageContext) context;
        SOAPPart part = messageContext.getMessage().getSOAPPart();
        // Stores the SOAP part's toString text, not the part itself, replacing any message kept
        // from an earlier call in the same context.
        String partString =  part.toString();
        // structure for keeping context
        Map ctxData = ctx.getContextData();

        ctxData.put(MESSAGE, partString);
    	return true;
    }

    public boolean handleFault(MessageContext context) {
		CallContext ctx = Current.getCallContext();
		SOAPMessageContext messageContext = (SOAPMessageContext) context;
		SOAPPart part = messageContext.getMessage().getSOAPPart();
		String partString =  part.toString();
        // structure for keeping context
        Map ctxData = ctx.getContextData();
        ctxData.put(MESSAGE, partString);
		return true;
    } 

}
