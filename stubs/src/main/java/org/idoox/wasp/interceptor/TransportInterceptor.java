/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.idoox.wasp.interceptor;

import org.idoox.config.Configurable;
import org.idoox.transport.Connection;

/**
 * Sees each request on its transport connection before the service is called.
 */
public interface TransportInterceptor {

    void load(Configurable config);

    void destroy();

    void intercept(Connection connection, InterceptorChain chain, int point);
}
