// Stands in for a shrunk URI helper: a returns the URI to remember for a loaded one.
package a;

import android.net.Uri;

public final class a_2 {
    private a_2() {
    }

    public static Uri a(Uri uri) {
        return uri;
    }
}
