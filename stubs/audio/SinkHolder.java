// Stands in for media3's holder of the audio sink whose buffer became ready.
package audio;

public final class SinkHolder {
    public final AudioSink sink;

    public SinkHolder(AudioSink sink) {
        this.sink = sink;
    }
}
