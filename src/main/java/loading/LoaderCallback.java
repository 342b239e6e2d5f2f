/*
 * Lifecycle callbacks of a loader's task, each given elapsed and duration times. Only onLoadError
 * returns something: a RetryDecision on whether to retry and after what delay.
 */
package loading;

import java.io.IOException;

/** Told how a loader's task went. */
public interface LoaderCallback {
    void onLoadStarted(LoadableTask loadable, long elapsedMs, long durationMs, int retryCount);

    void onLoadCompleted(LoadableTask loadable, long elapsedMs, long durationMs);

    void onLoadCanceled(LoadableTask loadable, long elapsedMs, long durationMs, boolean released);

    RetryDecision onLoadError(LoadableTask loadable, long elapsedMs, long durationMs, IOException error, int errorCount);
}
