// Stands in for the photo editor's curves value (obfuscated): the curve points it holds, and
// prepare() writing them into output as a direct float buffer for the filter shader.
package g2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class c_2 {
    public final ArrayList<Float> points = new ArrayList<>();
    public Object output;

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
