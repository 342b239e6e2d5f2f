package app.search;

import android.content.Context;

import org.telegram.ui.Components.EditTextBoldCursor;

/** A text input of the gift settings dialog. */
public class GiftSettingsView extends EditTextBoldCursor {

    public GiftSettingsView(Context context) {
        super(context);
    }
}
