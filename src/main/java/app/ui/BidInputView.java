package app.ui;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/** The bid amount input of a gift auction. */
public class BidInputView extends EditTextBoldCursor {

    public BidInputView(Context context) {
        super(context);
    }
}
