/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.systinet.wasp.webservice;

/**
 * Gives the context of the SOAP call the current thread runs.
 */
public final class Current {

    private static final ThreadLocal<CallContext> CONTEXT = new ThreadLocal<CallContext>();

    private Current() {
    }

    public static CallContext getCallContext() {
        if (CONTEXT.get() == null) {
            begin();
        }
        return CONTEXT.get();
    }

    /** Starts a new call on the current thread, with an empty context. */
    public static void begin() {
        CONTEXT.set(new CallContext());
    }
}
