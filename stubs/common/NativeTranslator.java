// Stands in for ML Kit's ModelResource: loads the native model on first use and runs work on an executor.
package common;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The loaded flag is set only after load() returns, so a load that throws fails that task and is
 * tried again on the next run.
 */
public abstract class NativeTranslator {
    public final AtomicBoolean loaded = new AtomicBoolean();

    protected abstract void load() throws Exception;

    public <T> Task<T> run(Executor executor, Callable<T> callable, CancellationToken token) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            if (token != null && token.isCancellationRequested()) {
                source.setException(new Exception("Cancelled"));
                return;
            }
            try {
                if (!loaded.get()) {
                    load();
                    loaded.set(true);
                }
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
