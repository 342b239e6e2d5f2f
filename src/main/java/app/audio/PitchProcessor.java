package app.audio;

import java.nio.ByteBuffer;

/** Changes playback speed and pitch; the formats and buffers are set up by the chain's owner. */
public final class PitchProcessor implements SoundProcessor {
    public float speed;
    public float pitch;
    public AudioSpec pendingInputFormat;
    public AudioSpec pendingOutputFormat;
    public AudioSpec inputFormat;
    public AudioSpec outputFormat;
    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;
    public int pendingSampleRate;
}
