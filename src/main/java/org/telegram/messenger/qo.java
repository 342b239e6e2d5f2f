package org.telegram.messenger;

/** A suggestion for a typed word: its key (a, e.g. the emoji) and the word it matched (b). */
public class qo {
    public final String a;
    public final String b;

    public qo(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
