package org.telegram.messenger;

import android.graphics.Bitmap;

/** An own ad shown in the preview bar: its texts (b: title a, text b) and its picture (e, or null). */
public class hd_2 {
    public static final class Texts {
        public CharSequence a;
        public CharSequence b;
    }

    public final Texts b = new Texts();
    public Bitmap e;
}
