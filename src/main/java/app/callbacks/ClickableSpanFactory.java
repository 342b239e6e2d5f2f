package app.callbacks;

import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

/** What a link in a screen's text does (kind 8: the stars balance header's link shows what the balance is). */
public final class ClickableSpanFactory implements Runnable {
    public final Context context;
    public final int kind;

    public ClickableSpanFactory(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 8) {
            new AlertDialog.Builder(context).setTitle(LocaleController.getString(R.string.StarsBalanceHeader)).setMessage(LocaleController.getString(R.string.StarsBalanceInfo)).show();
        }
    }
}
