package org.telegram.ui.Components;

/** Told after the text of a field changed. */
public interface ks {
    void n();
}
