// Stands in for media3 effect's video frame processor: S is setOutputSurfaceInfo. Also a session controller's
// callback: a(value) hands it a value (kept in received).
package o4;

public class k1_2 {
    public f1_2 outputSurfaceInfo;

    public void S(f1_2 info) {
        outputSurfaceInfo = info;
    }

    public d2.z0_2 received;

    public void a(d2.z0_2 value) {
        received = value;
    }
}
