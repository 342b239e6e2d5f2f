// Stand-in for Firebase datatransport's Uploader, under its short name: app.upload.UploadManager.
package u5;

import android.content.Context;

import java.util.concurrent.Executor;

public final class e extends app.upload.UploadManager {

    public e(Context context, p5.d backendRegistry, v5.d eventStore, Object workScheduler, Executor executor,
             w5.c_2 guard, x2.m_2 clock, x2.m_2 uptimeClock, v5.c_2 clientHealthMetricsStore) {
        super(context, backendRegistry, eventStore, workScheduler, executor, guard, clock, uptimeClock,
                clientHealthMetricsStore);
    }
}
