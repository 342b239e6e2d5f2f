// Stands in for media3's ExoPlayerImpl (obfuscated): C holds the audio session id (app-thread and
// playback-thread copies), e is the context; t1 sends a message to the renderers of a track type,
// x1 sets the video output, q1 records the surface size.
package k2;

import android.content.Context;

public class h0_2 {
    public final g2.c_2 C = new g2.c_2();
    public final Context e;
    public Object videoOutput;
    public int surfaceWidth;
    public int surfaceHeight;
    public final java.util.ArrayList<Object[]> rendererMessages = new java.util.ArrayList<>();

    public h0_2(Context context) {
        this.e = context;
    }

    public void t1(int trackType, int messageType, Object payload) {
        rendererMessages.add(new Object[]{trackType, messageType, payload});
    }

    public void x1(Object videoOutput) {
        this.videoOutput = videoOutput;
    }

    public void q1(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }
}
