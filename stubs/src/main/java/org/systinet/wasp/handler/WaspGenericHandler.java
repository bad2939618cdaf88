/* Stand-in for the WASP SOAP client runtime (outside code): only the members this project calls. */
package org.systinet.wasp.handler;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.GenericHandler;
import javax.xml.rpc.handler.MessageContext;

/**
 * A handler of the messages of a service client; it reads no headers.
 */
public abstract class WaspGenericHandler extends GenericHandler {

    public QName[] getHeaders() {
        return new QName[0];
    }

    /** Called with each message that comes in; lets it through. */
    public boolean handleInput(MessageContext context) {
        return true;
    }

    /** A response comes in to the client. */
    public boolean handleResponse(MessageContext context) {
        return handleInput(context);
    }
}
