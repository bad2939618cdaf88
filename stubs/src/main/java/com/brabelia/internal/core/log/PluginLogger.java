/* Stand-in for the shared com.brabelia.internal.core library (outside code): only the members this project calls. */
package com.brabelia.internal.core.log;

import com.brabelia.core.log.Logger;

/**
 * Writes a plug-in's messages to a platform log.
 */
public class PluginLogger implements Logger {

    private final String pluginId;
    private final PlatformLog platformLog;

    public PluginLogger(String pluginId, PlatformLog platformLog) {
        this.pluginId = pluginId;
        this.platformLog = platformLog;
    }

    public void log(int severity, String message) {
        log(severity, null, message);
    }

    public void log(int severity, Throwable t, String message) {
        platformLog.logMessage(pluginId, severity, message, t);
    }
}
