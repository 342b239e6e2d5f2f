package app.limits;

/** Kind 0: the reassign sheet opened from a limit sheet closed: the limit sheet's preview plays again. */
public class SheetCallback implements Runnable {
    public final LimitReachedSheet sheet;
    public final int kind;

    public SheetCallback(LimitReachedSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.isReassigning = false;
        sheet.limitPreview.playAnimation = true;
    }
}
