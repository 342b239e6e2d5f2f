// Stands in for the datatransport proto encoder holder (the encoder of log payloads).
package encoding;

import android.support.v4.media.session.a0_2;

public final class Encoders {
    public static final a0_2 encoder = new a0_2(0, false);

    private Encoders() {
    }
}
