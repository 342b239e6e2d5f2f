package org.telegram.messenger;

/** Told when a slider cell's value changes by the user's seek. */
public interface SliderListener {
    void onValueChanged(int value);
}
