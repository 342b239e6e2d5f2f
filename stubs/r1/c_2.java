// Stands in for media3's synchronous MediaCodecAdapter factory.
package r1;

import java.io.IOException;

public final class c_2 implements t2.k_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    @Override
    public t2.l_2 c(b8.x7_2 configuration) throws IOException {
        return new t2.l_2(false, configuration);
    }
}
