package overlay;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RecyclerListView;

/** An overlay over a list that shows only while the list is scrolled away from its top. */
public class OverlayLayout extends FrameLayout {
    public RecyclerListView listView;
    public boolean overlayShown;

    public OverlayLayout(Context context) {
        super(context);
    }

    public void updateVisibility(boolean animated) {
        boolean show = listView != null && listView.canScrollVertically(-1);
        if (show != overlayShown) {
            overlayShown = show;
            if (animated) {
                animate().alpha(show ? 1f : 0f).setDuration(200).start();
            } else {
                setAlpha(show ? 1f : 0f);
            }
        }
    }
}
