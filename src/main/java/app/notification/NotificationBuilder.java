/*
 * Wraps a platform Notification.Builder, and build() applies a stored PictureStyle as a
 * BigPictureStyle before building. Without a style, build() returns the plain notification.
 */
package app.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/** Builds a notification; a picture style turns it into a big-picture notification. */
public final class NotificationBuilder {
    public final Notification.Builder builder;
    public PictureStyle style;

    public NotificationBuilder(Context context, String channelId) {
        // This Notification.Builder constructor takes a channel id and needs API 26 or higher.
        builder = new Notification.Builder(context, channelId);
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        builder.setLargeIcon(icon);
        return this;
    }

    public NotificationBuilder setStyle(PictureStyle style) {
        this.style = style;
        return this;
    }

    /**
     * Reads the style only here, so it can be changed by setStyle at any time before build.
     */
    public Notification build() {
        if (style != null) {
            Notification.BigPictureStyle bigPicture = new Notification.BigPictureStyle();
            // A null picture leaves the big picture unset, while the large icon is still applied.
            if (style.picture != null) {
                bigPicture.bigPicture(style.picture.bitmap);
            }
            bigPicture.bigLargeIcon(style.largeIcon);
            // showBigPictureWhenCollapsed only exists from API 31, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 31) {
                bigPicture.showBigPictureWhenCollapsed(style.showWhenCollapsed);
            }
            builder.setStyle(bigPicture);
        }
        return builder.build();
    }
}
