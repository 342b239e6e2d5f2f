package recaptcha;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The binder the reCAPTCHA service answers on; it completes the task. */
public class CallbackStub extends Binder {
    public final int kind;
    public final TaskCompletionSource completion;

    public CallbackStub(int kind, TaskCompletionSource completion) {
        this.kind = kind;
        this.completion = completion;
    }
}
