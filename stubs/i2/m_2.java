// Stands in for media3's DataSpec: a is the URI asked for.
package i2;

import android.net.Uri;

public class m_2 {
    public final Uri a;

    public m_2(Uri uri) {
        this.a = uri;
    }
}
