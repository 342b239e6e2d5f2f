// Stands in for an obfuscated support-library class used in several roles: MediaSessionCompat's
// ensureClassLoader (static e), and a builder with three untyped slots (b, c, d) where kind 8 builds ML Kit
// detect stats and kind 9 a detect event, and the proto encoder of log payloads (d(value, out)).
package android.support.v4.media.session;

import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;

public final class a0_2 {
    public final int kind;
    public Object b;
    public Object c;
    public Object d;

    public a0_2(int kind, boolean unused) {
        this.kind = kind;
    }

    /** Sets the bundle's class loader so parcelables in it can be read. */
    public static void e(Bundle bundle) {
        if (bundle != null) {
            bundle.setClassLoader(a0_2.class.getClassLoader());
        }
    }

    /** Writes a log payload's encoded bytes to out. */
    public void d(Object value, OutputStream out) throws IOException {
        out.write(((model.Payload) value).bytes);
    }
}
