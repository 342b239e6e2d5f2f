package inputimage;

import android.graphics.Bitmap;

/** An image to label: its format (-1 for a bitmap, else an ImageFormat) and the bitmap. */
public class ImageSource {
    public final int format;
    public final Bitmap bitmap;

    public ImageSource(int format, Bitmap bitmap) {
        this.format = format;
        this.bitmap = bitmap;
    }
}
