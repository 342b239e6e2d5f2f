// Stands in for media3's AudioSink.AudioTrackConfig.
package m2;

/**
 * Holds an audio track's format settings.
 */
public class r0_2 {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;

    public r0_2(int encoding, int sampleRate, int channelConfig) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
    }
}
