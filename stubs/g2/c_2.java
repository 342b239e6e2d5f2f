// Stands in for the photo editor's curves value (obfuscated): the curve points it holds, and
// prepare() writing them into output as a direct float buffer for the filter shader. The same name
// is also media3's background-thread state holder (see b, c, e, f_3).
package g2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class c_2 {
    public final ArrayList<Float> points = new ArrayList<>();
    public Object output;
    // The same obfuscated name is media3's background-thread state holder: c and b are the handlers
    // (g2.h0_2) of the application and the playback thread, e and f_3 the value each thread reads.
    public Object b;
    public Object c;
    public Object e = 0;
    public Object f_3 = 0;

    public void prepare() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(points.size() * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (float point : points) {
            buffer.putFloat(point);
        }
        buffer.position(0);
        output = buffer;
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }
}
