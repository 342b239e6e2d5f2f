package org.telegram.ui.Components;

import java.util.Comparator;

import org.telegram.tgnet.tl.TL_wallet;

/**
 * List orders of the UI by kind: 21 puts wallet transactions newest first; 25 widget sessions most recently touched first.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object left, Object right) {
        if (kind == 25) return Long.compare(((org.telegram.utils.twidget.WidgetSession) right).lastTouchTime, ((org.telegram.utils.twidget.WidgetSession) left).lastTouchTime);
        return Integer.compare(((TL_wallet.walletTransaction) right).date, ((TL_wallet.walletTransaction) left).date);
    }
}
