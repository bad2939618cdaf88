/* Stand-in for the shared com.brabelia.core library (outside code): only the members this project calls. */
package com.brabelia.core.log;

/**
 * Receives each message written to a platform log.
 */
public interface LogListener {

    void logMessage(String pluginId, int severity, String message, Throwable t);
}
