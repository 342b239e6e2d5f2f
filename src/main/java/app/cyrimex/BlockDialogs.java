package app.cyrimex;

import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;

/** The dialogs of a page block's menu (opened through MenuActionRunnable). */
public final class BlockDialogs {

    private BlockDialogs() {
    }

    /** Asks whether to take the menu's block out of the page (flag: as the menu's caller passed it). */
    public static AlertDialog show(Context context, ActionBarHost host, BlockMenuDelegate menu, boolean flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(0, context, host);
        builder.setMessage(LocaleController.getString(R.string.Delete));
        builder.setPositiveButton(LocaleController.getString(R.string.Delete), (dialog, which) -> new EditorCellDelegate(menu.editor).removeBlock(menu.block));
        builder.setNegativeButton(LocaleController.getString(R.string.Cancel), null);
        return builder.show();
    }

    /** The other entry of the menu; it offers the same choice as show. */
    public static AlertDialog showAlternate(Context context, ActionBarHost host, BlockMenuDelegate menu, boolean flag) {
        return show(context, host, menu, flag);
    }
}
