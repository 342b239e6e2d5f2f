package org.telegram.messenger;

/** A category: its key (a) and its label (b). */
public class g70 {
    public final String a;
    public final CharSequence b;

    public g70(String a, CharSequence b) {
        this.a = a;
        this.b = b;
    }
}
