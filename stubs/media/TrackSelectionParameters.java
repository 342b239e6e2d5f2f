// Stands in for media3's TrackSelectionParameters (only passed through to analytics listeners).
package media;

public final class TrackSelectionParameters {
}
