package app.buttons;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * A floating action button: its icon and a counter badge shown while the count is positive.
 * A pinned button keeps showing; an inactive one is dimmed.
 */
public class ActionButtonView extends FrameLayout {
    /** The counter badge; reversed puts it at the button's bottom instead of its top. */
    public static class BadgeView extends TextView {
        public boolean reverse;

        public BadgeView(Context context) {
            super(context);
        }

        public void setReverse(boolean reverse) {
            this.reverse = reverse;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            if (params != null) {
                params.gravity = Gravity.CENTER_HORIZONTAL | (reverse ? Gravity.BOTTOM : Gravity.TOP);
                setLayoutParams(params);
            }
        }
    }

    public final ActionBarHost resourcesProvider;
    public ActionIconView iconView;
    public final BadgeView badgeView;
    public boolean reversed;
    public int count;
    public boolean pinned;
    public boolean active = true;

    public ActionButtonView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        badgeView = new BadgeView(context);
        badgeView.setVisibility(GONE);
        addView(badgeView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setCount(int count, boolean animated) {
        this.count = count;
        badgeView.setText(String.valueOf(count));
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public void setPinned(boolean pinned, boolean animated) {
        this.pinned = pinned;
        setSelected(pinned);
    }

    public void setActive(boolean active, boolean animated) {
        this.active = active;
        setAlpha(active ? 1f : 0.5f);
    }
}
