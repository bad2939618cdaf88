package com.brabelia.soap.client.systinet.log;

import com.brabelia.internal.core.log.PlatformLog;

/** 
 * Platform log for the Systinet SOAP client.
 */
public class MMSystinetLog extends PlatformLog {
}
