package app.cyrimex;

import org.telegram.tgnet.tl.TL_iv;

/** Table cell helpers of the page editor. */
public final class PageTextFormatter {

    /** Columns a cell takes: its colspan, at least 1. */
    public static int getColumnSpan(TL_iv.pageTableCell cell) {
        return cell == null ? 1 : Math.max(1, cell.colspan);
    }
}
