package org.telegram.ui.Components;

/** Reads a float property of an object. */
public interface FloatGetter {
    float get(Object obj);
}
