package app.dispatch2;

import android.graphics.Bitmap;

/** Takes the cover picture made for a story: index 0 is the main cover. */
public interface CoverGenerator {
    void setCover(int index, Bitmap cover);
}
