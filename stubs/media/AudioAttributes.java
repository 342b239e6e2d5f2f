// Stands in for media3's AudioAttributes (only passed through to analytics listeners).
package media;

public final class AudioAttributes {
}
