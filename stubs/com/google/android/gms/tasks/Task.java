// Stands in for Play services Tasks' Task (com.google.android.gms:play-services-tasks): a result that
// completes once; listeners added without an executor run on the main thread, as in the library.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<TResult> {
    private static Handler mainHandler;
    private final Object lock = new Object();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    static Executor mainExecutor() {
        return r -> {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(r);
        };
    }

    boolean complete(TResult result, Exception exception) {
        ArrayList<Runnable> run;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            run = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
        return true;
    }

    void whenDone(Executor executor, Runnable action) {
        Runnable r = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(r);
                return;
            }
        }
        r.run();
    }

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    /**
     * Nothing here can cancel a task, so success needs only completion without an exception; the
     * library also checks for cancellation.
     */
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * While the task is pending this returns null, and a failure comes wrapped in a plain
     * RuntimeException; the library throws IllegalStateException while pending and wraps failures
     * in RuntimeExecutionException.
     */
    public TResult getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** The result; the failure itself when it is of the given type, else wrapped in a RuntimeException. */
    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        // Before completion this returns null too, where the library throws IllegalStateException.
        synchronized (lock) {
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        return addOnSuccessListener(mainExecutor(), listener);
    }

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        whenDone(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return addOnFailureListener(mainExecutor(), listener);
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenDone(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenDone(mainExecutor(), () -> listener.onComplete(this));
        return this;
    }

    /** A task completed with what the continuation makes of this one once it is done. */
    public <R> Task<R> continueWith(Executor executor, Continuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            try {
                next.trySetResult(continuation.then(this));
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next.getTask();
    }

    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<TResult, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        whenDone(executor, () -> {
            if (exception != null) {
                next.trySetException(exception);
                return;
            }
            try {
                Task<R> t = continuation.then(result);
                // Here a null task from the continuation completes next with a null result; the
                // library fails next with a NullPointerException.
                if (t == null) {
                    next.trySetResult(null);
                } else {
                    t.whenDone(Runnable::run, () -> {
                        if (t.exception != null) {
                            next.trySetException(t.exception);
                        } else {
                            next.trySetResult(t.result);
                        }
                    });
                }
            } catch (Exception e) {
                next.trySetException(e);
            }
        });
        return next.getTask();
    }
}
