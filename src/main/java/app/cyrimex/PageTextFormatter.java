package app.cyrimex;

import org.telegram.tgnet.tl.TL_iv;

/** Table cell helpers of the page editor. */
public final class PageTextFormatter {

    /** The cell's text for display. */
    public static CharSequence cellText(TL_iv.pageTableCell cell) {
        return cell == null ? "" : PageTextUtils.getPlainText(cell.text);
    }

    /** Stores a field's text as the cell's text. */
    public static void applyTextToCell(TL_iv.pageTableCell cell, CharSequence text) {
        cell.text = PageTextUtils.toRichText(text);
    }

    /** Columns a cell takes: its colspan, at least 1. */
    public static int getColumnSpan(TL_iv.pageTableCell cell) {
        return cell == null ? 1 : Math.max(1, cell.colspan);
    }
}
