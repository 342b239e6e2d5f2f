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

import org.telegram.messenger.i0_2;
import org.telegram.messenger.l80;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.ActionBar.h6_2;
import org.telegram.ui.ActionBar.o6_2;
import org.telegram.ui.Components.o51;
import org.telegram.ui.Components.s8_2;

/**
 * A single-line label with a badge drawn over its right end.
 */
public final class ActionTextLayout extends FrameLayout {

    public final s8_2 badge;
    public final TextView label;
    public VotersMenu menu;

    public ActionTextLayout(int accountId, Context context, d6_2 host) {
        super(context);
        badge = new s8_2(accountId, this, i0_2.L(24.0F), i0_2.L(10.0F), i0_2.N(1.0F));

        label = new TextView(context);
        o6_2.T(label, h6_2.E8, host);
        label.setLines(1);
        label.setSingleLine(true);
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The 68dp right padding leaves room for the badge drawn in dispatchDraw.
        setPadding(i0_2.L(16.0F), 0, i0_2.L(68.0F), 0);
        addView(label, LayoutUtils.g());
    }

    public final o51 createPopup(
            BaseFragment previous, long did, int mid, byte[] option, int list, l80 listener
    ) {
        // Built once and reused; later calls return it and ignore their new arguments.
        if (menu != null) return menu;
        PollVotesRequest helper = new PollVotesRequest(
                previous.getCurrentAccount(), previous.getMessagesController().i1(did), mid,
                option, new PendingTask(this, 6), listener
        );
        // The helper task is posted with a 1000 ms delay rather than run at once.
        i0_2.g3(new PendingTask(helper, 7), 1000L);

        menu = new VotersMenu(previous, new PollVotesHandler(helper, 0), list);
        menu.g3.r = false;
        menu.j(new VotesMenuCallback(0, this, helper));
        return menu;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The badge is drawn after the children so it sits above the label.
        super.dispatchDraw(canvas);
        // Right-aligned 11dp from the right edge, with width taken from badge.c.d.f.a; top at
        // 12dp, height 24dp.
        badge.setBounds(
                getWidth() - i0_2.L(11.0F) - (int) badge.c.d.f.a,
                i0_2.L(12.0F),
                getWidth() - i0_2.L(11.0F),
                i0_2.L(12.0F) + i0_2.L(24.0F)
        );
        badge.c(canvas);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with badge.b() in onDetachedFromWindow.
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
