package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;

/** The privacy and security settings: e holds the account's passkeys once loaded (null before); D0 refreshes the rows. */
public class PrivacySettingsActivity extends BaseFragment {
    public ArrayList<TL_account.Passkey> e;
    public int rowUpdates;

    public void D0(boolean animated) {
        rowUpdates++;
    }
}
