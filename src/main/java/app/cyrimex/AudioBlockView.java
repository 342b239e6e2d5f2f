package app.cyrimex;

import android.content.Context;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;

/** An audio block in the page editor: its upload or play state over the caption field. */
public class AudioBlockView extends BlockRowView {
    public final TextView stateView;

    public AudioBlockView(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        stateView = new TextView(context);
        addView(stateView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the block's upload state: progress while uploading, then ready or failed. */
    public void updateButtonState(boolean animated) {
        stateView.setText(UploadStates.describe(block != null ? block.loadState : null));
    }
}
