/*
 * Holds one shared ConfigDefaults instance, built with a null argument.
 */
package org.telegram.messenger;

import config.ConfigDefaults;

public abstract class ConfigHolder {

    public static final ConfigDefaults DEFAULT_OPTIONS = new ConfigDefaults(null);
}
