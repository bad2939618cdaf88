package com.brabelia.soap;

import com.brabelia.core.PluginUtil;
import com.brabelia.core.util.PluginUtilImpl;

import java.util.ResourceBundle;

public class SOAPPlugin {

    public static final String PLUGIN_ID = "com.brabelia.soap"; //$NON-NLS-1$

	private static final String BUNDLE_NAME = PLUGIN_ID + ".i18n"; //$NON-NLS-1$

	/** Utility backed by the plugin's i18n resource bundle */
	public static final PluginUtil Util = new PluginUtilImpl(PLUGIN_ID, BUNDLE_NAME, ResourceBundle.getBundle(BUNDLE_NAME));
}
