/* Stand-in for the WASP SOAP runtime (outside code): only the members this project calls. */
package org.idoox.config;

/**
 * The configuration a WASP component is loaded with.
 */
public interface Configurable {
}
