// Stands in for media3's LoadEventInfo: the data spec, the URI loaded, headers, times and bytes.
package w2;

import android.net.Uri;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Unlike media3's LoadEventInfo, this stub keeps no load task id in its fields or constructors.
 */
public class t_2 {
    public final i2.m_2 dataSpec;
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public t_2(i2.m_2 dataSpec, long elapsedRealtimeMs) {
        this(dataSpec, dataSpec.a, Collections.emptyMap(), elapsedRealtimeMs, 0, 0);
    }

    public t_2(i2.m_2 dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long elapsedRealtimeMs,
            long loadDurationMs, long bytesLoaded) {
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }
}
