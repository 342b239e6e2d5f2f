package app.fragments;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.ActionBar;

/** A sheet that opens upward; its header bar fades in with the open progress. */
public class ExpandableSheet {
    public float openProgress;
    public final FrameLayout containerView;
    public final ActionBar headerBar;
    /** The header's background colour, and the accent its controls take from the header theme. */
    public int headerColor;
    public int accentColor;

    public ExpandableSheet(Context context) {
        containerView = new FrameLayout(context);
        headerBar = new ActionBar(context);
        containerView.addView(headerBar);
    }

    public void updateHeaderBar() {
        headerBar.setVisibility(openProgress > 0 ? View.VISIBLE : View.GONE);
    }

    /** Paints the header in headerColor. */
    public void updateColors() {
        headerBar.setBackgroundColor(headerColor);
    }

    public void updateViews() {
        containerView.setTranslationY((1f - openProgress) * containerView.getHeight());
    }
}
