/*
 * Holds one PlatformLog and one Logger built on it, both created when the class loads; the private
 * constructor makes getInstance the only way in, so every caller shares the same pair.
 */
package com.brabelia.soap.log;

import com.brabelia.core.log.Logger;
import com.brabelia.internal.core.log.PlatformLog;
import com.brabelia.internal.core.log.PluginLogger;
import com.brabelia.soap.SOAPPlugin;

/**
 * Singleton holding the only instance of the Platform log for the SOAP service.
 */
public class MMSOAPlatformLog {

    private static final MMSOAPlatformLog INSTANCE = new MMSOAPlatformLog();

    private final PlatformLog platformLog = new PlatformLog("BrabeLia SOAP log");//$NON-NLS-1$

    /**
     * Field initializers run in order, so platformLog already exists here; placed above it, this
     * line would read null.
     */
    private final Logger logFile = new PluginLogger(SOAPPlugin.PLUGIN_ID, this.platformLog);

    private MMSOAPlatformLog() {
    }

    public static MMSOAPlatformLog getInstance() {
        return INSTANCE;
    }

    public PlatformLog getPlatformLog() {
        return this.platformLog;
    }

    public Logger getLogFile() {
        return this.logFile;
    }
}
