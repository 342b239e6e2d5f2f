// Stands in for media3's AudioSink.Listener: what the audio sink reports to the renderer.
package audio;

public interface AudioSinkListener {
    void onUnderrun(long bufferSizeMs, int bufferSize, long elapsedSinceLastFeedMs);

    void onError(Exception error);

    void onBufferDrained();

    void onBufferReady();
}
