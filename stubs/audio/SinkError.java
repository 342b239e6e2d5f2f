// Stands in for media3's AudioSink error reported when an audio track is released unexpectedly.
package audio;

public final class SinkError extends Exception {
}
