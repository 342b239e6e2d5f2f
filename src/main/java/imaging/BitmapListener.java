package imaging;

import android.graphics.Bitmap;

/** Receives a bitmap once it is made (null when making it failed). */
public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);
}
