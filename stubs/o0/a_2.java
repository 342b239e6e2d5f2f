// Stands in for androidx.core's FontProvider query wrapper (ContentQueryWrapper): b0 queries, close releases.
package o0;

import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    Cursor b0(final Uri query, final String[] projection, final String[] queryArgs);

    void close();
}
