/*
 * Lets an animator drive a float on any target object: each animated value goes to the writer's
 * setProgress, and get reads the current value back through the reader.
 */
package org.telegram.ui.Components;

import android.util.FloatProperty;

/** A float property animated through a reader and a writer. */
public final class AnimatedProperty extends FloatProperty<Object> {
    public final ValueReader reader;
    public final ValueWriter writer;

    public AnimatedProperty(String name, ValueReader reader, ValueWriter writer) {
        super(name);
        this.reader = reader;
        this.writer = writer;
    }

    @Override
    public void setValue(Object target, float value) {
        writer.setProgress(target, value);
    }

    @Override
    public Float get(Object target) {
        return reader.get(target);
    }
}
