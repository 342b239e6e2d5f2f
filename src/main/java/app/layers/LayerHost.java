package app.layers;

import android.view.View;

/** A view drawn in its own hardware layer while it slides; progress is how far it is open (0 closed, 1 open). */
public class LayerHost {
    public final View contentView;
    /** The view that takes focus while the layer is open. */
    public final View focusTarget;
    /** Keeps the view visible when fully closed. */
    public boolean keepVisible;
    public float progress;

    public LayerHost(View contentView, View focusTarget) {
        this.contentView = contentView;
        this.focusTarget = focusTarget;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        contentView.invalidate();
    }
}
