// Stands in for media3 effect's video frame processor: S is setOutputSurfaceInfo.
package o4;

public class k1_2 {
    public f1_2 outputSurfaceInfo;

    public void S(f1_2 info) {
        outputSurfaceInfo = info;
    }
}
