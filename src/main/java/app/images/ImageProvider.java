package app.images;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Gives the drawable of an icon resource. */
public interface ImageProvider {
    default Drawable getIcon(Context context, int res) {
        return context.getDrawable(res);
    }
}
