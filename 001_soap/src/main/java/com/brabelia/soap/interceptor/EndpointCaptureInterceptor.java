package com.brabelia.soap.interceptor;

import org.idoox.config.Configurable;
import org.idoox.transport.Connection;
import org.idoox.transport.URI;
import org.idoox.wasp.interceptor.InterceptorChain;
import org.idoox.wasp.interceptor.TransportInterceptor;
import org.systinet.wasp.webservice.Current;

/**
 * This interceptor provides with useful info about connection endpoint URI.
 */
public class EndpointCaptureInterceptor implements TransportInterceptor {

    /**
     * Key in ContextData which stores endpoint URI.
     */
    public static final String ENDPOINT_URI_KEY = "endpointURI";

    /**
     * No configuration is needed.
     */
    public void load(Configurable config) {
        // this method has to be implemented... 
        // however it's ok to leave it blank
    }

    /**
     * Nothing to release.
     */
    public void destroy() {
        // this method has to be implemented... 
        // however it's ok to leave it blank
    }
    
    /**
     * Stores endpoint URI in context data
     */
    public void intercept(Connection connection, InterceptorChain chain, int point) {
        // Runs the same way for every interception point. Each call overwrites any earlier URI
        // stored under ENDPOINT_URI_KEY in the current call context. Later code handling the same
        // call can read the endpoint back from there.
        URI curURI = connection.getURI();
        Current.getCallContext().getContextData().put(ENDPOINT_URI_KEY, curURI);
    }
}
