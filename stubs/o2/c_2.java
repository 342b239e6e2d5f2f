// Stands in for media3's DashManifest (shrunk fields): m the periods (b(i) is one), d dynamic,
// h the publish time in seconds, i the UTC timing element, k the location URI.
package o2;

import android.net.Uri;

import java.util.List;

public class c_2 {
    public final List<g_2> m;
    public final boolean d;
    public final long h;
    public final o_2 i;
    public final Uri k;

    public c_2(List<g_2> periods, boolean dynamic, long publishTime, o_2 utcTiming, Uri location) {
        this.m = periods;
        this.d = dynamic;
        this.h = publishTime;
        this.i = utcTiming;
        this.k = location;
    }

    public g_2 b(int index) {
        return m.get(index);
    }
}
