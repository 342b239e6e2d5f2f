// Stands in for androidx.media's MediaMetadataCompat: a is its bundle, d the type of each known
// key (0 long, 1 text, 2 bitmap, 3 rating).
package android.support.v4.media;

import android.os.Bundle;

import maps.ArrayBackedMap;

public class MediaMetadataCompat {
    public static final ArrayBackedMap<String, Integer> d = new ArrayBackedMap<>();

    static {
        d.put("android.media.metadata.TITLE", 1);
        d.put("android.media.metadata.ARTIST", 1);
        d.put("android.media.metadata.DURATION", 0);
        d.put("android.media.metadata.ALBUM", 1);
        d.put("android.media.metadata.ART", 2);
        d.put("android.media.metadata.ALBUM_ART", 2);
        d.put("android.media.metadata.DISPLAY_ICON", 2);
        d.put("android.media.metadata.USER_RATING", 3);
    }

    public final Bundle a;

    public MediaMetadataCompat(Bundle bundle) {
        this.a = new Bundle(bundle);
    }
}
