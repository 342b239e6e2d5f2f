// Stands in for media3's MediaCodecAudioRenderer as its AudioSink listener reads it: a the lock, I the
// renderer-capabilities listener, b1 the event dispatcher, Z the wakeup listener, d1 the loudness
// controller, k1/m1/n1 the discontinuity, offload-buffer-full and playout-started flags.
package m2;

public class t0_2 {
    /** RendererCapabilities.Listener: m is onRendererCapabilitiesChanged. */
    public interface CapabilitiesListener {
        void m();
    }

    /** The player's wakeup state: j0 asks the player to wake up. */
    public static class WakeupState {
        public boolean j0;
    }

    /** Renderer.WakeupListener: a is onWakeup; its a field is the player it wakes. */
    public static class WakeupListener {
        public final WakeupState a = new WakeupState();
        public int wakeups;

        public void a() {
            wakeups++;
        }
    }

    /** LoudnessCodecController: d starts for an audio session id. */
    public static class LoudnessController {
        public int sessionId;

        public void d(int audioSessionId) {
            sessionId = audioSessionId;
        }
    }

    public final Object a = new Object();
    public CapabilitiesListener I;
    public final p_2 b1;
    public WakeupListener Z;
    public LoudnessController d1;
    public boolean k1;
    public boolean m1;
    public boolean n1;

    public t0_2(p_2 dispatcher) {
        this.b1 = dispatcher;
    }
}
