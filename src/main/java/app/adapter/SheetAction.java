/*
 * A runnable that closes its sheet: run calls dismiss on it whatever kind holds.
 */
package app.adapter;

import sheets.BaseSheet;

/** Kind 1: the confirmed sheet closes. */
public final class SheetAction implements Runnable {
    public final BaseSheet sheet;
    public final int kind;

    public SheetAction(BaseSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.dismiss();
    }
}
