package org.telegram.ui.Components;

/** Told when the automatic night theme brightness threshold moves. */
public interface BrightnessDelegate {
    void onBrightnessChanged(boolean nightTheme, float brightness);
}
