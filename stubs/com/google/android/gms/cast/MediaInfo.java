// Stands in for Play services Cast's MediaInfo: the content id of a media item.
package com.google.android.gms.cast;

public class MediaInfo {
    public final String contentId;

    public MediaInfo(String contentId) {
        this.contentId = contentId;
    }
}
