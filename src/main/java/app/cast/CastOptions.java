package app.cast;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.common.api.internal.v;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The Cast API client calls go through. Play services is not on this device, so no service runs
 * them: doCall fails with ApiException 17 (API unavailable).
 */
public class CastOptions {

    /** doRead/doWrite (0 is read): runs the call on the service. */
    public Task doCall(int type, v call) {
        TaskCompletionSource completion = new TaskCompletionSource();
        completion.setException(new f_2(17));
        return completion.getTask();
    }
}
