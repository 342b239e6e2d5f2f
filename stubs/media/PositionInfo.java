// Stands in for media3's PositionInfo (only passed through to analytics listeners).
package media;

public final class PositionInfo {
}
