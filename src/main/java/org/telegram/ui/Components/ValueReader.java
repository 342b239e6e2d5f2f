package org.telegram.ui.Components;

/** Reads an animated float property of an object. */
public interface ValueReader {
    float get(Object target);
}
