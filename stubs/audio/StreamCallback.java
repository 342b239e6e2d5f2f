// Stands in for media3's AudioTrack stream-event callback of the sink.
package audio;

public final class StreamCallback {
    public final AudioSink sink;
    public final SinkConfig config;

    public StreamCallback(AudioSink sink, SinkConfig config) {
        this.sink = sink;
        this.config = config;
    }
}
