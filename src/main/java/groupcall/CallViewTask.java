package groupcall;

import android.view.View;

/** A step run on a group call view, picked by kind: 12 shows its story again once the viewer opened from it closes. */
public final class CallViewTask implements Runnable {
    public final CallContainerView view;
    public final int kind;

    public CallViewTask(CallContainerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 12 && view.storyContainer != null) {
            view.storyContainer.setVisibility(View.VISIBLE);
        }
    }
}
