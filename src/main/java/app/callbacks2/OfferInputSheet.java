/*
 * The constructor creates an EditText and a ConnectButton and adds them, in that order, to the
 * containerView inherited from r2_2. Both are exposed as final fields, and offerValue is a
 * separate public long that this class never fills from inputView.
 */
package app.callbacks2;

import android.content.Context;
import android.widget.EditText;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

import app.bridge2.ConnectButton;

/** The sheet where the amount of a gift offer is typed (offerValue) and confirmed. */
public class OfferInputSheet extends r2_2 {
    public final EditText inputView;
    public final ConnectButton confirmButton;
    public long offerValue;

    public OfferInputSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        inputView = new EditText(context);
        confirmButton = new ConnectButton(context, resourcesProvider, true);
        containerView.addView(inputView);
        containerView.addView(confirmButton);
    }
}
