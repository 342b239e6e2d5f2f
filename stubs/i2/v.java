// Stands in for media3's CleartextNotPermittedException: plain HTTP refused by the network policy.
package i2;

import java.io.IOException;

public class v extends IOException {
    public v(String message) {
        super(message);
    }
}
