package app.media;

import android.net.Uri;

/** Metadata of a media item as far as artwork goes. */
public final class MediaMetadataInfo {
    public byte[] artworkData;
    public Uri artworkUri;
}
