/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.idoox.transport;

/**
 * The address of a transport endpoint.
 */
public class URI {

    private final String uri;

    public URI(String uri) {
        this.uri = uri;
    }

    public String toString() {
        return uri;
    }
}
