/*
 * Wraps one ConnectButton, built with a null second argument and true third, in a frame;
 * setLoading passes the loading state straight through to that button.
 */
package app.giftcells;

import android.content.Context;
import android.widget.FrameLayout;

import app.bridge2.ConnectButton;

/** The gift code sheet's apply button. */
public class ApplyButtonHolder extends FrameLayout {
    public final ConnectButton button;

    public ApplyButtonHolder(Context context) {
        super(context);
        button = new ConnectButton(context, null, true);
        addView(button);
    }

    public void setLoading(boolean loading) {
        button.setLoading(loading);
    }
}
