package org.telegram.messenger;

/** The value of a boolean setting. */
public final class j0_2 {
    public boolean c;
}
