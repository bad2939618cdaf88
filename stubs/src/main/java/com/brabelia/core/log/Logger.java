/* Stand-in for the shared com.brabelia.core library (outside code): only the members this project calls. */
package com.brabelia.core.log;

/**
 * Logs a plug-in's messages; severity 1 is the lowest (trace), 4 an error.
 */
public interface Logger {

    void log(int severity, String message);

    void log(int severity, Throwable t, String message);
}
