// Stands in for media3's MediaItem (only passed through to analytics listeners).
package media;

public final class MediaItem {
}
