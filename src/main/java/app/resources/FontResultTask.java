/*
 * Posted to hand a loaded typeface to a FontCallback on whichever thread runs it. Only kind 0
 * acts, and any other kind runs as a no-op.
 */
package app.resources;

import android.graphics.Typeface;

import app.media.util.FontCallback;

/** Kind 0 hands a loaded typeface to the font callback. */
public final class FontResultTask implements Runnable {
    public final int kind;
    public final FontCallback callback;
    public final Typeface typeface;

    public FontResultTask(int kind, FontCallback callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        if (kind == 0) {
            callback.onFontRetrieved(typeface);
        }
    }
}
