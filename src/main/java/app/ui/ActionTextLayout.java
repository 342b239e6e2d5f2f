/*
 * Shows a single-line label with a badge drawn at its right edge, and builds a voters popup on
 * demand. The badge is repositioned on every draw and follows the view's attach and detach.
 * createPopup builds a PollVotesRequest and a VotersMenu around it only once; later calls return
 * the cached menu and ignore their arguments.
 */
package app.ui;

import app.pages.PendingTask;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.helpers.LayoutUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.l80;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeUtils;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.s8_2;

public final class ActionTextLayout extends FrameLayout {

    public final s8_2 badge;
    public final TextView label;
    public VotersMenu menu;

    public ActionTextLayout(int accountId, Context context, ActionBarHost host) {
        super(context);
        // The badge is built with this view as its host, using 24dp, 10dp and 1dp sizes.
        badge = new s8_2(accountId, this, AndroidUtilities.dp(24.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dpf2(1.0F));

        label = new TextView(context);
        ThemeUtils.bindTextColor(label, Theme.E8, host);
        label.setLines(1);
        label.setSingleLine(true);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The 68dp right padding keeps room for the badge, so the label ellipsizes before reaching
        // it.
        setPadding(AndroidUtilities.dp(16.0F), 0, AndroidUtilities.dp(68.0F), 0);
        addView(label, LayoutUtils.newMatchParentParams());
    }

    public final ListDialogBase createPopup(
            BaseFragment previous, long did, int mid, byte[] option, int list, l80 listener
    ) {
        // Once a menu exists, every argument is ignored, including the listener and peer.
        if (menu != null) return menu;
        PollVotesRequest helper = new PollVotesRequest(
                previous.getCurrentAccount(), previous.getMessagesController().getInputPeer(did), mid,
                option, new PendingTask(this, 6), listener
        );
        // The helper's task is posted to the UI thread one second later, not run at once.
        AndroidUtilities.runOnUIThread(new PendingTask(helper, 7), 1000L);

        // Both the menu's handler and its callback wrap the same helper, so they act on one shared
        // vote list and paging state.
        menu = new VotersMenu(previous, new PollVotesHandler(helper, 0), list);
        menu.listAdapter.drawBackground = false;
        menu.j(new VotesMenuCallback(0, this, helper));
        return menu;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The right edge sits 11dp in from the view's right. The left edge lies a width read from
        // the badge further left, so the badge grows leftward, and it spans 12dp to 36dp
        // vertically.
        badge.setBounds(
                getWidth() - AndroidUtilities.dp(11.0F) - (int) badge.c.d.f.a,
                AndroidUtilities.dp(12.0F),
                getWidth() - AndroidUtilities.dp(11.0F),
                AndroidUtilities.dp(12.0F) + AndroidUtilities.dp(24.0F)
        );
        // Called after the children are drawn, so what it paints lies over the label.
        badge.c(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        badge.a();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        badge.b();
    }

    public void setText(String text) {
        label.setText(text);
    }
}
