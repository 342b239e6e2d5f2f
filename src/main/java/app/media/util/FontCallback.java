package app.media.util;

import android.graphics.Typeface;

/** Told when a font requested by resource finished loading, or failed. */
public interface FontCallback {
    void onFontRetrieved(Typeface typeface);

    void notifyFailure();
}
