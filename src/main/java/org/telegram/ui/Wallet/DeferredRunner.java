package org.telegram.ui.Wallet;

public final class DeferredRunner implements Runnable {

    // 0 = refresh the row
    // other = run the row's pending action once and clear it
    public final int mode;

    public final PendingRow row;

    public DeferredRunner(PendingRow row, int mode) {
        this.mode = mode;
        this.row = row;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                PendingRow.refresh(row);
                return;
            default:
                // The action is cleared before it runs, so re-entry cannot repeat it and an action
                // set by r itself is kept.
                Runnable r = row.pendingAction;
                row.pendingAction = null;
                if (r != null) r.run();
                return;
        }
    }
}
