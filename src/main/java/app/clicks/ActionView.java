/*
 * Builds a vertical, horizontally centred row whose contents depend on kind. The header borrows
 * views and texts from a GlassListFragment, the empty state shows one text, and the panel place
 * only reserves height. Texts go through addText, which skips null ones, and borrowed views are
 * detached first.
 */
package app.clicks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.GlassListFragment;

/**
 * A row of a glass list screen, by kind: 0 the header (the screen's header view, title and
 * subtitle), 7 the empty state (no transactions yet), 23 the place of a sliding panel in the list
 * (owner: the SlidingLayout).
 */
public class ActionView extends LinearLayout {
    public final int kind;
    public final Object owner;

    public ActionView(int kind, Context context, Object owner) {
        super(context);
        this.kind = kind;
        this.owner = owner;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        if (kind == 0) {
            GlassListFragment fragment = (GlassListFragment) owner;
            if (fragment.headerContent != null) {
                // A view can have only one parent, so the header's view is taken out of its
                // current parent before it is added here; adding it while still attached would
                // throw.
                detach(fragment.headerContent);
                addView(fragment.headerContent);
            }
            addText(fragment.headerTitle, 24, true, 0);
            addText(fragment.headerSubtitle, 15, false, 8);
            if (fragment.headerBottom != null) {
                detach(fragment.headerBottom);
                addView(fragment.headerBottom);
            }
            // Top padding of the status bar height keeps the header content below the status bar.
            setPadding(0, AndroidUtilities.statusBarHeight, 0, AndroidUtilities.dp(12));
        } else if (kind == 7) {
            addText(LocaleController.getString(R.string.StarsNoTransactions), 15, false, 32);
        } else if (kind == 23) {
            // Reserves at least 48dp for the panel; any other kind stays empty.
            setMinimumHeight(AndroidUtilities.dp(48));
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void addText(CharSequence text, int size, boolean bold, int top) {
        // A missing title or subtitle adds no view, so its top margin is dropped too.
        if (text == null) {
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Theme.getColor(bold ? Theme.keyTextPrimary : Theme.key_secondaryText));
        if (bold) {
            view.setTypeface(AndroidUtilities.bold());
        }
        // Lets link spans in the text respond to taps.
        view.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = AndroidUtilities.dp(24);
        // For example, top 8 puts the subtitle 8dp under the title.
        params.topMargin = AndroidUtilities.dp(top);
        addView(view, params);
    }
}
