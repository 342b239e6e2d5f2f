// Stands in for media3's Commands (only passed through to analytics listeners).
package media;

public final class Commands {
}
