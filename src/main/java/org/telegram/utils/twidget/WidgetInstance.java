package org.telegram.utils.twidget;

/**
 * A widget created in the engine: its handle there, the key it is registered under, and the
 * engine connection it lives in.
 */
public final class WidgetInstance {
    public final WidgetEngineMap engines;
    public final long handle;
    public final String key;

    public WidgetInstance(WidgetEngineMap engines, long handle, String key) {
        this.engines = engines;
        this.handle = handle;
        this.key = key;
    }

    /** The engine while it is connected, else null. */
    public WidgetEngine getEngine() {
        return engines.engine;
    }
}
