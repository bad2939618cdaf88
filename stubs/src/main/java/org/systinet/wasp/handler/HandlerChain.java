/* Stand-in for the WASP SOAP client runtime (outside code): only the members this project calls. */
package org.systinet.wasp.handler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.MessageContext;

/**
 * The handlers of a service client, which see the message of each response or fault.
 */
public class HandlerChain {

    private final List<Handler> handlers = new ArrayList<Handler>();

    public void insert(Handler handler) {
        handlers.add(0, handler);
    }

    /** Hands the response, or the fault, to each handler until one stops it. */
    public void handle(MessageContext context, boolean fault) {
        for (Handler handler : handlers) {
            if (!(fault ? handler.handleFault(context) : handler.handleResponse(context))) {
                return;
            }
        }
    }
}
