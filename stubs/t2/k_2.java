// Stands in for media3 MediaCodecAdapter.Factory: c creates an adapter for a configuration.
package t2;

import java.io.IOException;

public interface k_2 {
    t2.l_2 c(b8.x7_2 mediaItem) throws IOException;
}
