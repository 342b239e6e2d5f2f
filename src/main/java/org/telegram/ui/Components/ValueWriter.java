package org.telegram.ui.Components;

/** Writes an animated float property of an object. */
public interface ValueWriter {
    void setProgress(Object target, float value);
}
