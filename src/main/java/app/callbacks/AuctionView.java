package app.callbacks;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/** A text input of the gift auction sheet. */
public class AuctionView extends EditTextBoldCursor {

    public AuctionView(Context context) {
        super(context);
    }
}
