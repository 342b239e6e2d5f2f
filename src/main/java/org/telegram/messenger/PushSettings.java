package org.telegram.messenger;

/** App-wide settings. */
public class PushSettings {
    /** Message text size in sp. */
    public static int fontSize = 16;
}
