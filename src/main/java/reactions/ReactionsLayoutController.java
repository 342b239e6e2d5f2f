package reactions;

import android.view.View;

/** Lays out the reactions of a view; update redraws them once something changed. */
public class ReactionsLayoutController {
    public final View targetView;
    /** Set once the reactions' appearing animation has ended. */
    public boolean finished;
    public int updates;

    public ReactionsLayoutController(View targetView) {
        this.targetView = targetView;
    }

    public void update(boolean animated) {
        updates++;
        targetView.requestLayout();
        targetView.invalidate();
    }
}
