/*
 * Draws a text button inside text by handing all measuring and drawing to an f00 layout. attach()
 * replaces the anchor view, color and theme and forces a rebuild. ensureLayout() builds the layout
 * the first time it is needed, so getSize and draw also work before attach. removeOverlappingSpans
 * clears other replacement spans over this span's range, and isLinkType tests inline button types.
 */
package app.cyrimex;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.style.ReplacementSpan;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.f00;
import org.telegram.messenger.i10;
import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * Replacement span for a text button that measures and draws through an f00
 * layout, created lazily and attached to the anchor view.
 */
public final class InlineButtonSpan extends ReplacementSpan {
    public final TL_iv.textButton button;
    public int color = AccountRegistry.selectedAccount;
    public View anchorView;
    /**
     * Built lazily by ensureLayout; attach sets it to null so the next build uses the new
     * settings.
     */
    public f00 layout;
    public ActionBarHost theme;

    public InlineButtonSpan(TL_iv.textButton textButton) {
        button = textButton;
    }

    /**
     * Detaches the current layout from the previous anchor, stores the new
     * color, anchor and theme and rebuilds the layout.
     */
    public final void attach(int textColor, View anchor, ActionBarHost actionBarHost) {
        // b() must receive the previous anchor, so this call has to run before anchorView is
        // overwritten.
        if (layout != null && anchorView != null) {
            layout.b(anchorView);
        }
        anchorView = anchor;
        color = textColor;
        theme = actionBarHost;
        // Clearing the layout makes ensureLayout build a new one from the new color, anchor and
        // theme.
        layout = null;
        ensureLayout();
    }

    public final f00 ensureLayout() {
        if (layout == null) {
            int size = AndroidUtilities.dp(240);
            layout = new f00(
                    new i10(color, size, theme),
                    size,
                    button,
                    Boolean.FALSE);
            // Without an anchor the layout is still built, but a() is not called until attach
            // supplies an anchor.
            if (anchorView != null) {
                layout.a(anchorView);
            }
        }
        return layout;
    }

    /**
     * Removes any other ReplacementSpan overlapping this span's range.
     */
    public final void removeOverlappingSpans(Editable editable) {
        int start = editable.getSpanStart(this);
        int end = editable.getSpanEnd(this);
        // A negative start means this span is not in the editable, and an empty range has nothing
        // to overlap.
        if (start < 0 || end <= start) {
            return;
        }
        ReplacementSpan[] replacements = editable.getSpans(start, end, ReplacementSpan.class);
        for (ReplacementSpan replacement : replacements) {
            if (replacement == this) {
                continue;
            }
            int replacementStart = editable.getSpanStart(replacement);
            int replacementEnd = editable.getSpanEnd(replacement);
            // getSpans also returns spans that only touch the range edges, and these are kept. For
            // example, with this span at 5..10, a span at 10..12 stays and one at 8..12 is
            // removed.
            if (replacementStart >= end || replacementEnd <= start) {
                continue;
            }
            editable.removeSpan(replacement);
        }
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // If attach was never called, the layout is built here from the current field values.
        ensureLayout();
        return layout.getSize(paint, text, start, end, fm);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        ensureLayout();
        layout.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

    public static boolean isLinkType(TL_keyboard.InlineButtonType type) {
        // Only these three types give true; any other type, or null, gives false.
        return type instanceof TL_keyboard.TL_inlineButtonTypeUrl
                || type instanceof TL_keyboard.TL_inlineButtonTypeCopy
                || type instanceof TL_keyboard.TL_inlineButtonTypeUserProfile;
    }
}
