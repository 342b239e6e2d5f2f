package app.boosts;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;

import app.limits.LimitReachedSheet;

/** Dialogs of the boost flow. */
public final class BoostDialogs {

    private BoostDialogs() {
    }

    /** The chat needs more boosts than the account has: says so over the sheet. */
    public static void showMoreBoostsNeeded(long dialogId, LimitReachedSheet sheet) {
        AlertDialog.Builder builder = new AlertDialog.Builder(0, sheet.getContext(), sheet.resourcesProvider);
        builder.setTitle(LocaleController.getString(2131746850, null));
        builder.setMessage(LocaleController.getString(2131746849, null));
        builder.setPositiveButton(LocaleController.getString(2131752152, null), null);
        builder.dialog.show();
    }

    /** Boosting again must wait: tells how many seconds. */
    public static void showFloodWait(int seconds) {
        BulletinFactory.global().createSimpleBulletin(LocaleController.formatString("BoostingWaitWarning", null, com.rovegram.messenger.R.string.BoostingWaitWarning, seconds)).show();
    }
}
