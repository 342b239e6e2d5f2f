// Stands in for media3's CueGroup (only passed through to analytics listeners).
package text;

public final class CueGroup {
}
