package com.brabelia.soap.client.systinet.log;

import com.brabelia.core.log.Logger;
import com.brabelia.internal.core.log.PlatformLog;
import com.brabelia.internal.core.log.PluginLogger;

/**
 * Singleton holding the only instance of the Platform log for the Systinet SOAP client.
 */
public class MMSystinetPlatformLog {
    /**
     * Created eagerly when the class loads.
     */
    private static final MMSystinetPlatformLog INSTANCE = new MMSystinetPlatformLog();

    PlatformLog platformLog = new PlatformLog("BrabeLia Systinet log");//$NON-NLS-1$
    /**
     * Must stay below platformLog, since fields initialize in declaration order.
     */
    Logger logFile = new PluginLogger("com.brabelia.soap.client.systinet", this.platformLog);//$NON-NLS-1$

    // private constructor to prevent others from instantiation
    private MMSystinetPlatformLog() {
    }

    public static MMSystinetPlatformLog getInstance() {
        return INSTANCE;
    }

    public PlatformLog getPlatformLog() {
        return this.platformLog;
    }

    /**
     * logFile was built from the first platformLog, so replacing it here does not rebuild logFile.
     */
    public void setPlatformLog(PlatformLog pl) {
        this.platformLog = pl;
    }

    public Logger getLogFile() {
        return this.logFile;
    }

    public void setLogFile(Logger logFile) {
        this.logFile = logFile;
    }
}
