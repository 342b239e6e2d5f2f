package config;

import java.util.Map;

/** A set of option values; null gives the built-in defaults only. */
public final class ConfigDefaults {
    public final Map<String, Object> overrides;

    public ConfigDefaults(Map<String, Object> overrides) {
        this.overrides = overrides;
    }
}
