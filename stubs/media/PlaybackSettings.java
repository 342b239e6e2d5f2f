// Stands in for media3's PlaybackSettings (only passed through to analytics listeners).
package media;

public final class PlaybackSettings {
}
