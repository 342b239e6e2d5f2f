// Stands in for media3's HlsMediaPeriod: I is the count of wrappers still preparing, K the wrappers,
// J the period's track groups once prepared, H the MediaPeriod.Callback.
package q2;

public class j_2 implements w2.f1_2 {
    /** MediaPeriod.Callback: b is onPrepared, J0 (inherited) onContinueLoadingRequested. */
    public interface Callback extends w2.e1_2 {
        void b(j_2 period);
    }

    public int I;
    public p_2[] K;
    public w2.r1_2 J;
    public Callback H;
}
