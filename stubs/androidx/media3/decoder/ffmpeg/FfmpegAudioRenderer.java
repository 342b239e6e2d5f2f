// Stands in for media3's FFmpeg audio renderer (extension, shrunk fields): J its event dispatcher,
// a0 position discontinuity, g0 offload buffer full, h0 playout started.
package androidx.media3.decoder.ffmpeg;

public class FfmpegAudioRenderer extends k2.b_2 {
    public final m2.p_2 J;
    public boolean a0;
    public boolean g0;
    public boolean h0;

    public FfmpegAudioRenderer(m2.p_2 dispatcher) {
        this.J = dispatcher;
    }
}
