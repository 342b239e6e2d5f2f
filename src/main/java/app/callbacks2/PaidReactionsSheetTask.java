package app.callbacks2;

/** A step run on the paid reactions sheet, picked by kind: 1 closes it once the reaction is sent. */
public final class PaidReactionsSheetTask implements Runnable {
    public final PaidReactionsSheet sheet;
    public final int kind;

    public PaidReactionsSheetTask(PaidReactionsSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            sheet.dismiss();
        }
    }
}
