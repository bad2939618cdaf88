/* Stand-in for the shared com.brabelia.internal.core library (outside code): only the members this project calls. */
package com.brabelia.internal.core.log;

import com.brabelia.core.log.LogListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every message to its listeners, or to standard error while it has none.
 */
public class PlatformLog {

    private final String name;
    private final List<LogListener> listeners = new CopyOnWriteArrayList<LogListener>();

    public PlatformLog() {
        this("BrabeLia log");
    }

    public PlatformLog(String name) {
        this.name = name;
    }

    public void addListener(LogListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LogListener listener) {
        listeners.remove(listener);
    }

    public void logMessage(String pluginId, int severity, String message, Throwable t) {
        if (listeners.isEmpty()) {
            System.err.println(name + " [" + pluginId + "] " + severity + " " + message);
        }
        for (LogListener listener : listeners) {
            listener.logMessage(pluginId, severity, message, t);
        }
    }
}
