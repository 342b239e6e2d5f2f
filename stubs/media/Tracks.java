// Stands in for media3's Tracks (only passed through to analytics listeners).
package media;

public final class Tracks {
}
