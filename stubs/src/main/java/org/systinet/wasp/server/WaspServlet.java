/* Stand-in for the WASP SOAP server (outside code): Axis 1.4's servlet, running WASP transport interceptors. */
package org.systinet.wasp.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.transport.http.AxisServlet;
import org.idoox.config.Configurable;
import org.idoox.transport.Connection;
import org.idoox.transport.URI;
import org.idoox.wasp.interceptor.InterceptorChain;
import org.idoox.wasp.interceptor.TransportInterceptor;
import org.systinet.wasp.webservice.Current;

/**
 * Serves the services of WEB-INF/server-config.wsdd. Each request starts a new call context and
 * first passes the transport interceptors named (comma separated) by the init-param
 * "interceptors".
 */
public class WaspServlet extends AxisServlet {

    /** The interception point of a request that has come in. */
    public static final int POINT_REQUEST_IN = 0;

    private final List<TransportInterceptor> interceptors = new ArrayList<TransportInterceptor>();

    private final InterceptorChain chain = new InterceptorChain() {
    };

    public void init() throws ServletException {
        super.init();
        String names = getInitParameter("interceptors");
        if (names == null) {
            return;
        }
        Configurable config = new Configurable() {
        };
        for (String name : names.split(",")) {
            try {
                TransportInterceptor interceptor = (TransportInterceptor) Class.forName(name.trim()).newInstance();
                interceptor.load(config);
                interceptors.add(interceptor);
            } catch (ReflectiveOperationException e) {
                throw new ServletException("Unable to load the interceptor " + name, e);
            }
        }
    }

    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        Current.begin();
        final URI uri = new URI(req.getRequestURL().toString());
        Connection connection = new Connection() {
            public URI getURI() {
                return uri;
            }
        };
        for (TransportInterceptor interceptor : interceptors) {
            interceptor.intercept(connection, chain, POINT_REQUEST_IN);
        }
        super.service(req, resp);
    }

    public void destroy() {
        for (TransportInterceptor interceptor : interceptors) {
            interceptor.destroy();
        }
        super.destroy();
    }
}
