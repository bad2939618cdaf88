/*
 * Holds the plugin identifier and a shared PluginUtil built from the i18n resource bundle, which
 * the client classes use to look up localized messages.
 */
package com.brabelia.soap.client.systinet;

import com.brabelia.core.PluginUtil;
import com.brabelia.core.util.PluginUtilImpl;

import java.util.ResourceBundle;

public class SOAPPlugin {
	
    public static final String PLUGIN_ID = "com.brabelia.soap.client.systinet"; //$NON-NLS-1$

	private static final String BUNDLE_NAME = "com.brabelia.soap.client.systinet.i18n"; //$NON-NLS-1$
	
	/** Utility backed by the plugin's i18n resource bundle */
	public static final PluginUtil Util = new PluginUtilImpl(PLUGIN_ID, BUNDLE_NAME, ResourceBundle.getBundle(BUNDLE_NAME));

}
