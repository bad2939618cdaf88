/* Stand-in for the shared com.brabelia.core library (outside code): only the members this project calls. */
package com.brabelia.core.util;

import com.brabelia.core.PluginUtil;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads messages from a plug-in's resource bundle and fills in their {n} parameters.
 */
public class PluginUtilImpl implements PluginUtil {

    private final String pluginId;
    private final String bundleName;
    private final ResourceBundle bundle;

    public PluginUtilImpl(String pluginId, String bundleName, ResourceBundle bundle) {
        this.pluginId = pluginId;
        this.bundleName = bundleName;
        this.bundle = bundle;
    }

    public String getString(String key) {
        try {
            return bundle.getString(key);
        } catch (MissingResourceException e) {
            return "<Missing message for key \"" + key + "\" in: " + bundleName + " of " + pluginId + ">";
        }
    }

    public String getString(String key, Object parameter) {
        return getString(key, new Object[] {parameter});
    }

    public String getString(String key, Object parameter1, Object parameter2) {
        return getString(key, new Object[] {parameter1, parameter2});
    }

    public String getString(String key, Object[] parameters) {
        return MessageFormat.format(getString(key), parameters);
    }
}
