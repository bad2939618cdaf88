/*
 * Holds, for the whole Axis client, one PlatformLog and one Logger that writes into it under
 * SOAPPlugin.PLUGIN_ID; both are created with the single instance when the class loads, and every
 * getInstance caller shares them.
 */
package com.brabelia.soap.client.axis.log;

import com.brabelia.core.log.Logger;
import com.brabelia.internal.core.log.PlatformLog;
import com.brabelia.internal.core.log.PluginLogger;
import com.brabelia.soap.client.axis.SOAPPlugin;

/**
 * Singleton holding the only instance of the Platform log for the Axis SOAP client.
 */
public class MMAxisPlatformLog {

    private static final MMAxisPlatformLog INSTANCE = new MMAxisPlatformLog();

    private final PlatformLog platformLog = new PlatformLog("BrabeLia Axis log");//$NON-NLS-1$

    /**
     * Relies on platformLog above: instance fields initialize in source order, so placing this
     * line first would hand the logger a null log.
     */
    private final Logger logFile = new PluginLogger(SOAPPlugin.PLUGIN_ID, this.platformLog);

    private MMAxisPlatformLog() {
    }

    public static MMAxisPlatformLog getInstance() {
        return INSTANCE;
    }

    public PlatformLog getPlatformLog() {
        return this.platformLog;
    }

    public Logger getLogFile() {
        return this.logFile;
    }
}
