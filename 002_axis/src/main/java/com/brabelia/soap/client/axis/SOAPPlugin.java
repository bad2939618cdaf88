package com.brabelia.soap.client.axis;

import com.brabelia.core.PluginUtil;
import com.brabelia.core.util.PluginUtilImpl;

import java.util.ResourceBundle;

public class SOAPPlugin {
	public static final String PLUGIN_ID = "com.brabelia.soap.client.axis"; //$NON-NLS-1$

	private static final String BUNDLE_NAME = PLUGIN_ID + ".i18n"; //$NON-NLS-1$

    /**
     * Shared utils used to obtain properties from the shared bundle
     */
    public static final PluginUtil Util = 
        new PluginUtilImpl(
            SOAPPlugin.PLUGIN_ID, 
            BUNDLE_NAME, 
            ResourceBundle.getBundle(BUNDLE_NAME));

}
