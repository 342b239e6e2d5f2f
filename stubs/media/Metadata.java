// Stands in for media3's Metadata (only passed through to analytics listeners).
package media;

public final class Metadata {
}
