package org.telegram.messenger;

/** A named on/off setting and its value. */
public class BooleanSetting {
    public final String name;
    public boolean value;

    public BooleanSetting(String name, boolean value) {
        this.name = name;
        this.value = value;
    }
}
