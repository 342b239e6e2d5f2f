package animators;

import android.view.View;

import java.util.ArrayList;

import v4.ListItemAnimator;
import v4.c1_2;

/**
 * The chat list's item animator: finishingHolders are the rows whose animation still has to report its end;
 * dispatchFinished counts a row done, dispatchIfFinished runs onAllFinished once none is left.
 */
public class MessageItemAnimator extends ListItemAnimator {
    public final ArrayList<c1_2> finishingHolders = new ArrayList<>();
    public final ArrayList<c1_2> finished = new ArrayList<>();
    public Runnable onAllFinished;

    /** Puts a row's view back to rest (no offset, fully shown). */
    public void clearView(View view) {
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }

    public void dispatchFinished(c1_2 holder) {
        finished.add(holder);
    }

    public void dispatchIfFinished() {
        if (finishingHolders.isEmpty() && onAllFinished != null) {
            onAllFinished.run();
        }
    }
}
