/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.systinet.wasp.webservice;

import java.util.HashMap;
import java.util.Map;

/**
 * The data of one SOAP call.
 */
public class CallContext {

    private final Map contextData = new HashMap();

    public Map getContextData() {
        return contextData;
    }
}
