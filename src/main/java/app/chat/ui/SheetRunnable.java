package app.chat.ui;

import android.view.View;

/**
 * Follow-ups of the peer selector sheet, by kind: 1 hides the button bar once it faded out; the other kinds
 * (2 a chip removed in the search field, 9 the action dialog cancelled, 11 the user sheet closed) refresh
 * the list and button.
 */
public final class SheetRunnable implements Runnable {
    public final PeerSelectorSheet sheet;
    public final int kind;

    public SheetRunnable(PeerSelectorSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            sheet.buttonContainer.setVisibility(View.GONE);
            return;
        }
        sheet.updateSelectionState();
        sheet.updateItems(true, false);
        sheet.updateButton();
    }
}
