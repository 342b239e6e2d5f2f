package app.binding;

import android.view.View;

/**
 * Binds taps of views to runnables for one binding generation: a tap runs its runnable only while
 * the generation it was bound in is current (bumping generation unbinds them all).
 */
public final class ClickBinder {
    public int generation;

    public void bind(Runnable runnable, View view) {
        int bound = generation;
        view.setOnClickListener(runnable == null ? null : v -> {
            if (bound == generation) {
                runnable.run();
            }
        });
    }
}
