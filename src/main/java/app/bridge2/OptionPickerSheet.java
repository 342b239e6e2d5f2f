package app.bridge2;

import android.app.Dialog;
import android.content.Context;

import org.telegram.messenger.ResultCallback3;

/** A sheet listing PickerOption.getAll(); the picked option goes to callback. */
public class OptionPickerSheet extends Dialog {
    public ResultCallback3 callback;

    public OptionPickerSheet(Context context, ResultCallback3 callback) {
        super(context);
        this.callback = callback;
    }
}
