/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.idoox.wasp.interceptor;

/**
 * The chain of interceptors a request passes.
 */
public interface InterceptorChain {
}
