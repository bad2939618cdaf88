/* Stand-in for the shared com.brabelia.core library (outside code): only the members this project calls. */
package com.brabelia.core;

/**
 * Gives a plug-in's localized messages.
 */
public interface PluginUtil {

    String getString(String key);

    String getString(String key, Object parameter);

    String getString(String key, Object parameter1, Object parameter2);

    String getString(String key, Object[] parameters);
}
