/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.idoox.transport;

/**
 * The transport connection a SOAP request came in on.
 */
public interface Connection {

    URI getURI();
}
