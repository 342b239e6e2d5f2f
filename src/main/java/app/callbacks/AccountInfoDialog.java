/*
 * Shows one entry of an account in a dialog holding a single padded TextView. bind stores the
 * entry and shows it as String.valueOf text.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** A dialog about one entry of an account (its id); bind shows the entry (its text). */
public class AccountInfoDialog extends Dialog {
    public final int currentAccount;
    public final long id;
    public final TextView textView;
    public Object entry;

    public AccountInfoDialog(Context context, int currentAccount, long id, Runnable onOpen, Runnable onDismiss) {
        super(context);
        this.currentAccount = currentAccount;
        this.id = id;
        textView = new TextView(context);
        int pad = AndroidUtilities.dp(16);
        textView.setPadding(pad, pad, pad, pad);
        setContentView(textView);
        // With a null onDismiss, no dismiss listener is set.
        if (onDismiss != null) {
            setOnDismissListener(d -> onDismiss.run());
        }
    }

    public void bind(Object entry) {
        this.entry = entry;
        // A null entry shows an empty text instead of the word null.
        textView.setText(entry == null ? "" : String.valueOf(entry));
    }
}
