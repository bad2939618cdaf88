/* Stand-in for the WASP SOAP client runtime (outside code): only the members this project calls. */
package org.systinet.wasp.async;

/**
 * A call that runs on while the caller goes on. The stand-in's proxies make no such calls.
 */
public interface AsyncConversation {
}
