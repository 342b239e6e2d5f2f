package app.ui.helpers;

import android.support.v4.media.session.a0_2;

/** Logged detection: inference record (b), options (c), image info (d). */
public final class DetectEvent {
    public final InferenceInfo inference;
    public final OptionsInfo options;
    public final MediaCacheEntry image;

    public DetectEvent(a0_2 builder) {
        this.inference = (InferenceInfo) builder.b;
        this.options = (OptionsInfo) builder.c;
        this.image = (MediaCacheEntry) builder.d;
    }
}
