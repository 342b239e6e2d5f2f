package org.telegram.messenger;

/** An on/off option. */
public class ToggleState {
    public boolean enabled;
}
