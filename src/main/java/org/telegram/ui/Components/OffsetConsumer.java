package org.telegram.ui.Components;

/** Receives a slide layout's vertical offset as a slide-in transition moves it. */
public interface OffsetConsumer {
    void accept(float offset);
}
