package org.telegram.ui;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;

/** Notices about the state of an account. */
public final class AccountAlerts {
    private AccountAlerts() {
    }

    /** Tells the user that the account is restricted. */
    public static void show(int account) {
        BulletinFactory.global().createErrorBulletin(LocaleController.getString(R.string.AccountRestrictedInfo)).show();
    }
}
