/*
 * The kind must match the runtime class of the field passed to the constructor. Kinds 0, 1 and 2
 * expect BidInputView, AuctionView and GiftSettingsView. Any other kind treats it as a plain
 * EditTextBoldCursor and also selects its text. Focus is requested before the keyboard is shown,
 * in every branch.
 */
package app.callbacks;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.EditTextBoldCursor;

import app.ui.BidInputView;
import app.search.GiftSettingsView;

/**
 * When the dialog is shown, this focuses the field and passes it to AndroidUtilities.showKeyboard. The kind
 * value picks which class the target is cast to.
 */
public final class FocusOnShowListener implements DialogInterface.OnShowListener {
    public final EditTextBoldCursor target;
    public final int kind;

    public FocusOnShowListener(EditTextBoldCursor boldCursor, int kind) {
        this.kind = kind;
        this.target = boldCursor;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                // If target is not a BidInputView, this cast throws ClassCastException. The same
                // holds for the casts in kinds 1 and 2.
                BidInputView bidInputView = (BidInputView) this.target;
                bidInputView.requestFocus();
                AndroidUtilities.showKeyboard(bidInputView);
                return;
            case 1:
                AuctionView auctionView = (AuctionView) this.target;
                auctionView.requestFocus();
                AndroidUtilities.showKeyboard(auctionView);
                return;
            case 2:
                GiftSettingsView settingsView = (GiftSettingsView) this.target;
                settingsView.requestFocus();
                AndroidUtilities.showKeyboard(settingsView);
                return;
            default:
                EditTextBoldCursor cursor = this.target;
                cursor.requestFocus();
                AndroidUtilities.showKeyboard(cursor);
                // This selects from 0 to the length, which covers the whole text, so typing
                // replaces it. Empty text gives the selection (0, 0).
                cursor.setSelection(0, cursor.length());
                return;
        }
    }
}
