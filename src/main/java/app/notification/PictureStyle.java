package app.notification;

import android.graphics.Bitmap;

import androidx.core.graphics.drawable.IconCompat;

/** The big-picture style of a notification: the picture, the large icon shown with it. */
public final class PictureStyle {
    public IconCompat picture;
    public Bitmap largeIcon;
    public boolean showWhenCollapsed;
}
