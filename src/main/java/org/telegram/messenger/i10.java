package org.telegram.messenger;

import android.text.TextPaint;
import android.view.View;

import java.util.ArrayList;

import app.cyrimex.PageTextUtils;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * Shared state of the buttons drawn inside page content: the account, the widest a button may be,
 * the palette, and the views that show the buttons (i attaches one, f detaches it), which are
 * redrawn when a button changes.
 */
public class i10 {
    public final int currentAccount;
    public final int maxWidth;
    public final ActionBarHost resourcesProvider;
    public final ArrayList<View> views = new ArrayList<>();

    public i10(int currentAccount, int maxWidth, ActionBarHost resourcesProvider) {
        this.currentAccount = currentAccount;
        this.maxWidth = maxWidth;
        this.resourcesProvider = resourcesProvider;
    }

    /** Attaches a view that shows the buttons. */
    public void i(View view) {
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    /** Detaches a view. */
    public void f(View view) {
        views.remove(view);
    }

    /** Paint for button labels: {@code size} dp, or {@code smallSize} dp on narrow screens. */
    public static TextPaint S(int size, int smallSize) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(AndroidUtilities.dp(AndroidUtilities.displaySize.x > 0 && AndroidUtilities.displaySize.x < AndroidUtilities.dp(320) ? smallSize : size));
        return paint;
    }

    /** The label of a button drawn with {@code paint}. */
    public CharSequence l(TL_iv.RichText text, TextPaint paint) {
        return PageTextUtils.getPlainText(text);
    }
}
