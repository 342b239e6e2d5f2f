package app.audio;

/**
 * Sample rate, channel count and PCM encoding of an audio stream; NOT_SET marks an unknown one.
 */
public final class AudioSpec {
    public static final AudioSpec NOT_SET = new AudioSpec(-1, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public AudioSpec(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
