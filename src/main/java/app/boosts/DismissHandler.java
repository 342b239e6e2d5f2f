/*
 * Listens for the picker sheet's dismissal and passes the NumberPicker's current value, as an
 * Integer, to the callback; it runs on every dismissal, so a sheet closed without a change still
 * reports the value shown.
 */
package app.boosts;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import org.telegram.messenger.Utilities;

/** Kind 7: the offer-expiration picker sheet closed: the picked index goes to the callback. */
public class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Utilities.Callback<Object> callback;
    public final NumberPicker picker;

    public DismissHandler(int kind, Utilities.Callback callback, NumberPicker picker) {
        this.kind = kind;
        this.callback = callback;
        this.picker = picker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.run(picker.getValue());
    }
}
