// Stands in for media3's MediaMetadata (only passed through to analytics listeners).
package media;

public final class MediaMetadata {
}
