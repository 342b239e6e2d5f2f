package org.telegram.messenger;

/** Holds one image a view draws, and tells its listeners when the image is loaded or cleared. */
public class ImageReceiver {

    private android.graphics.drawable.Drawable drawable;

    public void setImageBitmap(android.graphics.drawable.Drawable drawable) {
        this.drawable = drawable;
    }

    public android.graphics.drawable.Drawable getDrawable() {
        return drawable;
    }

    /** The image when it is an animation, else null. */
    public org.telegram.ui.Components.EmptyStateDrawable getAnimation() {
        return drawable instanceof org.telegram.ui.Components.EmptyStateDrawable ? (org.telegram.ui.Components.EmptyStateDrawable) drawable : null;
    }

    public boolean hasImageLoaded() {
        return drawable != null;
    }

    /** Lets go of the image (e.g. when another view takes it over). */
    public void clearImage() {
        drawable = null;
    }
}
