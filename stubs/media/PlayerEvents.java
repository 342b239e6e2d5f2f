// Stands in for media3's PlayerEvents (only passed through to analytics listeners).
package media;

public final class PlayerEvents {
}
