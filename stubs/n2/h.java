// Stands in for media3's DashMediaSource as its manifest callback reads it (shrunk fields): q the
// event dispatcher, m the error policy, G the current manifest, H whether it is dynamic, I/J the
// load start and end times, K the server time offset (unset until known), L the count of rejected
// loads, M the expired publish time, N the removed period count, C a fatal error, D the handler, v the
// refresh runnable, t the lock over E, the manifest URI. The player is not here: the follow-up steps
// (z process the manifest, w/A/y time sync, x load canceled) are recorded in order.
package n2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

public class h {
    public final w2.u_2 q = new w2.u_2();
    public final a3.r_2 m;
    public final Handler D = new Handler(Looper.getMainLooper());
    public final ArrayList<Object> steps = new ArrayList<>();
    public final Runnable v = () -> steps.add("refresh");
    public final Object t = new Object();
    public o2.c_2 G;
    public boolean H = true;
    public long I;
    public long J;
    public long K = -9223372036854775807L;
    public int L;
    public long M = -9223372036854775807L;
    public int N;
    public IOException C;
    public Uri E;

    public h(Uri manifestUri, a3.r_2 errorPolicy) {
        this.E = manifestUri;
        this.m = errorPolicy;
    }

    /** processManifest. */
    public void z(boolean scheduleRefresh) {
        steps.add("process");
    }

    /** loadNtpTimeOffset. */
    public void w() {
        steps.add("ntp");
    }

    /** onUtcTimestampResolutionError. */
    public void y(IOException error) {
        steps.add(error);
    }

    /** loadUtcTimestamp with the parser of the response. */
    public void A(o2.o_2 timing, Object parser) {
        steps.add(parser);
    }

    /** onLoadCanceled. */
    public void x(a3.t_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        steps.add("canceled");
    }
}
