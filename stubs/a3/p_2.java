// Stands in for media3's Loader.UnexpectedLoaderException.
package a3;

import java.io.IOException;

public class p_2 extends IOException {
    public p_2(Throwable cause) {
        super(cause);
    }
}
