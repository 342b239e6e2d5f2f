/*
 * Mutable holder of public fields grouping labels, location strings, a priority, an enabled flag,
 * a timestamp and two references; it has no behavior.
 */
package org.telegram.messenger;

public final class ConfigEntry {
    public String label;
    public String path;
    public String url;
    public int priority;
    public boolean enabled;
    public StatusListener source;
    public long timestamp;
    public TranslateTask kind;
    public String name;
}
