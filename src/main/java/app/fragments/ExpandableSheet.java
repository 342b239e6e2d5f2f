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
        swipeContainer = new SwipeContainer(context);
        webContainer = new org.telegram.ui.web.WebViewContainer(context);
        swipeContainer.addView(webContainer);
        containerView.addView(swipeContainer, 0);
        miniHeader = new View(context);
        containerView.addView(miniHeader);
        pagerView = new FrameLayout(context);
        containerView.addView(pagerView);
    }

    /** The web page, inside the container that the user drags. */
    public final SwipeContainer swipeContainer;
    public final org.telegram.ui.web.WebViewContainer webContainer;
    /** The small header shown while expanded, and the pages beside the web page. */
    public final View miniHeader;
    public final FrameLayout pagerView;
    /** Set while an expand or collapse animation runs. */
    public boolean animating;
    /** The progress (0..1) of the running expand or collapse, and the header's share of it. */
    public float expandProgress;
    public float headerProgress;
    /** Set once a collapse finished. */
    public boolean collapsed;

    public void finishCollapse() {
        collapsed = true;
    }

    /** Scrolls the web page back to its top. */
    public void resetScroll() {
        if (webContainer.getWebView() != null) {
            webContainer.getWebView().scrollTo(0, 0);
        }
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
