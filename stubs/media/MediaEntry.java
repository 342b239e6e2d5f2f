// Stands in for media3's MediaItem.
package media;

public class MediaEntry {
    public final String mediaId;

    public MediaEntry(String mediaId) {
        this.mediaId = mediaId;
    }
}
