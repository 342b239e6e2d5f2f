package app.callbacks2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.bridge2.TextMetrics;
import app.clicks.ClickDispatcher2;
import app.clicks.SizeCallback;
import app.ui.helpers.LayoutUtils;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.hy;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.ActionBar.o6_2;
import org.telegram.ui.Components.ca_2;
import org.telegram.ui.Components.h51;
import org.telegram.ui.Components.jk0;
import org.telegram.ui.Components.kk0;
import org.telegram.ui.Components.l70;
import org.telegram.ui.Components.lq;
import org.telegram.ui.Components.wy;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.fn;

import v4.ListItemAnimator;

/**
 * Registers for the NotificationCenter ids u3 and x3 in show(), and L() makes the matching calls
 * with the same two ids. Either id makes didReceivedNotification call dialogView.Q(true).
 */
public final class BalanceSheet extends ca_2 implements hy {

    public boolean loaded;
    public h51 dialogView;
    public final FrameLayout container;

    public BalanceSheet(Context context, d6_2 actionBarHost) {
        super(context, null, false, false, actionBarHost);

        o1.setPadding(u0, 0, u0, 0);
        o1.setOnItemClickListener(new ClickDispatcher2(this, 11));

        ListItemAnimator animator = new ListItemAnimator();
        // The animator is configured before it is attached to o1, so the first layout pass already
        // uses the 350 ms timing and interpolator.
        animator.delayAnimations = false;
        animator.supportsChangeAnimations = false;
        animator.setInterpolator(lq.h);
        animator.setDuration(350L);
        o1.setItemAnimator(animator);

        w0(Theme.d6);
        Q(Theme.d6);

        p1.setTitle(LocaleController.M0(2131744966, null));

        container = new FrameLayout(context);
        l70 text = new l70(context, actionBarHost);
        container.setPadding(0, AndroidUtilities.L(11.0F), 0, AndroidUtilities.L(11.0F));
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        o6_2.T(text, Theme.B6, actionBarHost);
        o6_2.F(text, Theme.Uc, actionBarHost);

        CharSequence spannable = AndroidUtilities.S2(LocaleController.M0(2131744782, null), new ActionRunnable(this, 16));
        text.setText(spannable);
        text.setGravity(Gravity.CENTER);
        // The width cap is the value TextMetrics measures for this exact text and paint, so it
        // must run after setText.
        text.setMaxWidth(TextMetrics.measureWidth(text.getText(), text.getPaint()));
        container.addView(text, LayoutUtils.newFrameParamsSized(-2, -1, Gravity.CENTER));
        o6_2.h(Theme.h5, container, actionBarHost);

        wy contentView2 = new wy(getContext());
        b.addView(contentView2, LayoutUtils.newFrameParamsByWidth(-1.0F, -1));

        // dialogView is assigned only in L0(). The check covers the case where the constructor
        // runs before L0() has created it.
        if (dialogView != null)
            dialogView.Q(false);

    }

    @Override
    public final void L() {
        super.L();
        // These ids must match the two used in show(). Otherwise one registration is left without
        // its counterpart.
        NotificationCenter.g(a).o(this, NotificationCenter.u3);
        NotificationCenter.g(a).o(this, NotificationCenter.x3);
    }

    @Override
    public final jk0 L0(kk0 items) {
        dialogView = new h51(o1, getContext(), a, 0, true, new SizeCallback(this, 25), J0);
        dialogView.r = false;
        return dialogView;
    }

    @Override
    public final CharSequence O0() {
        return LocaleController.M0(2131744966, null);
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        // Both ids trigger the same call. The null check is needed because L0() may not have
        // created dialogView yet.
        if (id == NotificationCenter.u3 || id == NotificationCenter.x3) {
            if (dialogView != null)
                dialogView.Q(true);
        }
    }

    @Override
    public final void show() {
        BalanceController messages = BalanceController.getInstance(a, false);
        long at = messages.getBalance().amount;

        BaseFragment fragment = LaunchActivity.M();
        // This only runs when the top fragment is an fn, da() holds and Y is set, and it happens
        // before super.show().
        if (fragment instanceof fn) {
            fn chat = (fn) fragment;
            if (chat.da() && chat.Y != null)
                chat.Y.M();
        }

        super.show();
        NotificationCenter.g(a).d(this, NotificationCenter.u3);
        NotificationCenter.g(a).d(this, NotificationCenter.x3);
    }

}
