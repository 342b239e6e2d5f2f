// Stands in for a Play services status callback binder (obfuscated): its reply's status completes the task.
package d6;

import com.google.android.gms.tasks.TaskCompletionSource;

public class l_2 extends app.callbacks.TaskBinderCallback {
    public l_2(TaskCompletionSource source) {
        super(0, source);
    }
}
