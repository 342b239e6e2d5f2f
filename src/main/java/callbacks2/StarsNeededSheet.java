/*
 * A plain dialog whose only content is one padded text view giving the number of stars needed. The
 * constructor keeps the amount, purpose and dialog id in final fields.
 */
package callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;

/** Tells that more stars are needed (for a purpose: 14 a gift) and offers to buy them. */
public class StarsNeededSheet extends Dialog {
    public final long starsNeeded;
    public final int purpose;
    public final long dialogId;

    public StarsNeededSheet(Context context, ActionBarHost resourcesProvider, long starsNeeded, int purpose, String botName, Runnable whenPurchased, long dialogId) {
        super(context);
        this.starsNeeded = starsNeeded;
        this.purpose = purpose;
        this.dialogId = dialogId;
        TextView text = new TextView(context);
        int pad = AndroidUtilities.dp(16);
        text.setPadding(pad, pad, pad, pad);
        // The localized StarsNeededText string takes starsNeeded as its one format argument, so
        // the shown number matches the stored field.
        text.setText(org.telegram.messenger.LocaleController.formatString("StarsNeededText", null, com.rovegram.messenger.R.string.StarsNeededText, starsNeeded));
        setContentView(text);
    }
}
