// Stands in for media3 effect's SurfaceInfo: an output surface and its size.
package o4;

import android.view.Surface;

public final class f1_2 {
    public final Surface surface;
    public final int width;
    public final int height;

    public f1_2(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }
}
