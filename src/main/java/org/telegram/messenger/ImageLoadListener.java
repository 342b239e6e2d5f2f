/*
 * Callbacks for image events: a drawable set for a guid, an image load finishing with cache flags,
 * and an image being cleared.
 */
package org.telegram.messenger;

import android.graphics.drawable.Drawable;

public interface ImageLoadListener {
    void onDrawableSet(int guid, Drawable drawable);
    void onImageLoaded(ImageReceiver image, boolean isThumb, boolean memCache, boolean wasPreviouslyLoaded);
    void onImageCleared(ImageReceiver image);
}
