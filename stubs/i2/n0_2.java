// Stands in for media3's StatsDataSource: b bytes read, c the URI last opened (after redirects),
// d the response headers.
package i2;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class n0_2 {
    public long b;
    public Uri c;
    public Map<String, List<String>> d = Collections.emptyMap();
}
