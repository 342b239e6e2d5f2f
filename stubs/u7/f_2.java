// Stands in for Play services' location settings result callback stub: completes the task with the answer.
package u7;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class f_2 extends Binder {
    public final int kind;
    public final TaskCompletionSource<Object> completion;

    public f_2(int kind, TaskCompletionSource completion) {
        this.kind = kind;
        this.completion = completion;
    }
}
