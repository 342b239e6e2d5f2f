/*
 * Runs a one-time analytics setup from a posted task, then keeps window-focus listeners on
 * whichever activity is resumed. run creates the shared instances and registers this object for
 * activity callbacks. onActivityResumed attaches listeners to the decor view's tree observer, and
 * onActivityPaused detaches them and empties the shared listener set, so each pause undoes the
 * resume before it. This object is both the lifecycle callback and a focus listener, and it acts
 * only when focus is gained.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Kind 5: sets up the operations-analytics client in the main process (OperationsAnalytics.startAsync posts it):
 * creates the instance, and follows the resumed activity (foregroundActivity) with a WindowFocusListener on its
 * window so a refresh queued while unfocused runs when focus comes back. It also loads the test-analytics
 * wind-down (TestAnalytics.instance), which starts a due server-side delete whenever an activity gains focus.
 */
public final class StartupTask implements Runnable, Application.ActivityLifecycleCallbacks,
        ViewTreeObserver.OnWindowFocusChangeListener {
    public final int kind;

    public StartupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Returns early unless this is kind 5, no instance exists yet, and the application context
        // is the app's own class. Because the instance is set below, a second run stops here
        // instead of registering callbacks again.
        if (kind != 5 || OperationsAnalytics.Companion.getInstance() != null
                || !(ApplicationLoader.applicationContext instanceof ApplicationLoader)) {
            return;
        }
        ApplicationLoader app = (ApplicationLoader) ApplicationLoader.applicationContext;
        if (!OperationsAnalytics.Companion.isMainProcess(app)) {
            return;
        }
        OperationsAnalytics analytics = new OperationsAnalytics(app);
        // Both statics are set before callbacks are registered, so the first resumed activity
        // finds them in place.
        OperationsAnalytics.Companion.setInstance(analytics);
        TestAnalytics.instance = new TestAnalytics(app);
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        OperationsAnalytics analytics = OperationsAnalytics.Companion.getInstance();
        if (analytics == null) {
            return;
        }
        analytics.setForegroundActivity(new WeakReference<>(activity));
        TestAnalytics.instance.activityRef = new WeakReference<>(activity);
        // This object is added as a focus listener here, and onActivityPaused removes it from the
        // same activity's decor view.
        activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        WindowFocusListener listener = new WindowFocusListener(analytics);
        // The listener is attached only when the shared set took it, so onActivityPaused can find
        // every listener it must detach in that set.
        if (OperationsAnalytics.Companion.getListeners().add(listener)) {
            activity.getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(listener);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        OperationsAnalytics analytics = OperationsAnalytics.Companion.getInstance();
        if (analytics == null) {
            return;
        }
        for (Object listener : OperationsAnalytics.Companion.getListeners()) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener((WindowFocusListener) listener);
        }
        // The set is cleared after the removals, so the next resume starts from an empty set.
        OperationsAnalytics.Companion.getListeners().clear();
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus loss is ignored, and each focus gain checks again whether the delete is due.
        if (hasFocus) {
            TestAnalytics.instance.startDeleteIfDue();
        }
    }

    /**
     * The remaining lifecycle events need no work.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
