package org.telegram.messenger;

import android.graphics.Bitmap;

/** An own ad shown in the preview bar: its texts (title and text) and its picture (or null). */
public class PreviewAd {
    public static final class Texts {
        public CharSequence title;
        public CharSequence text;
    }

    public final Texts texts = new Texts();
    public Bitmap picture;
}
