/*
 * Subclass of ListDialogBase whose behaviour is switched by one variant number fixed at
 * construction. Depending on that number it can blank the list selector colour, cap the measured
 * width or height, or refuse selection of swiped or active wallet rows. The first two constructors
 * take the variant from the caller. The third forwards two extra ints to the base and always sets
 * variant 9. Each override falls back to the base class for any variant it does not handle, so a
 * plain variant behaves like ListDialogBase.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.ClickCallback;
import org.telegram.messenger.ResultCallback;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Wallet.WalletItemView;

public final class MeasuredListDialog extends ListDialogBase {
    /**
     * Set once in a constructor and read on every selector, measure and selection call; nothing in
     * this class changes it afterwards.
     */
    public final int variant;

    public MeasuredListDialog(BaseFragment provider, ResultCallback selectCallback, ClickCallback clickCallback, ChangeCallback changeCallback, int variant) {
        super(provider, selectCallback, clickCallback, changeCallback);
        this.variant = variant;
    }

    public MeasuredListDialog(final Context context, final int max, final int max2, final boolean flag, final ResultCallback resultCallback, final ClickCallback clickCallback, final ChangeCallback changeCallback, final ActionBarHost actionBarHost, int variant) {
        super(context, max, max2, flag, resultCallback, clickCallback, changeCallback, actionBarHost);
        this.variant = variant;
    }

    public MeasuredListDialog(Context context, int i, int i2, boolean flag, ResultCallback resultCallback, ClickCallback clickCallback, ChangeCallback changeCallback, ActionBarHost actionBarHost, int extra1, int extra2) {
        super(context, i, i2, flag, resultCallback, clickCallback, changeCallback, actionBarHost, extra1, extra2);
        // This constructor has no variant parameter, so every dialog built through it gets the
        // wallet selection rule in canSelectView.
        this.variant = 9;
    }

    @Override
    public Integer getSelectorColor(final int n) {
        // Variant 0 returns 0 for every position. Variant 7 returns 0 only for items of view type
        // 2 and defers the rest. All other variants always defer to the base colour.
        if (this.variant != 0) {
            if (this.variant == 7) {
                // A null holder fails the type check and falls through to the base colour rather
                // than being blanked.
                ItemHolder i = this.listAdapter.getItem(n);
                if (i != null && i.viewType == 2) {
                    return 0;
                }
            }
            return super.getSelectorColor(n);
        } else {
            return 0;
        }
    }

    @Override
    public void onMeasure(int i, final int n) {
        // Variants 0, 7, 9 and any number not listed reach the default and keep the base
        // measurement unchanged.
        switch (this.variant) {
            default: {
                super.onMeasure(i, n);
                break;
            }
            case 8: {
                // The width is forced to the smaller of the
                // offered size and 760dp, so wide screens get a capped, exact width.
                i = View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(i), AndroidUtilities.dp(760.0f)), View.MeasureSpec.EXACTLY);
                // Only the width spec is replaced; the height spec passes through as offered. On a
                // screen where 760dp is 1520px, an offered 1080px width stays 1080 and an offered
                // 1800px becomes 1520.
                super.onMeasure(i, n);
                break;
            }
            case 1: {
                // Variants 1 to 6 cap the height at 35% of the display height while keeping the
                // parent's height mode. On a 2000px tall display the cap is 700px, so an offered
                // 1200px becomes 700 and an offered 500px stays 500.
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
            case 2: {
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
            case 3: {
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
            case 4: {
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
            case 5: {
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
            case 6: {
                super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Math.min((int)(AndroidUtilities.displaySize.y * 0.35f), View.MeasureSpec.getSize(n)), View.MeasureSpec.getMode(n)));
                break;
            }
        }
    }

    @Override
    public boolean canSelectView(final View view) {
        // Variant 9 bypasses the base rule entirely. Any view that is not a WalletItemView is
        // selectable, and a wallet row is refused while its swipe progress is above zero or its
        // state reports active.
        if (this.variant == 9) {
            if (view instanceof WalletItemView && (((WalletItemView)view).swipeProgress > 0.0f || ((WalletItemView)view).state.isActive())) {
                return false;
            }
            return true;
        }
        return super.canSelectView(view);
    }
}
