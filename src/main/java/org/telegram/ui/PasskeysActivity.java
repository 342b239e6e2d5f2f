package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;

/** The list of the account's passkeys; b0 adds one just created. */
public class PasskeysActivity extends BaseFragment {
    public final ArrayList<TL_account.Passkey> passkeys;

    public PasskeysActivity(ArrayList<TL_account.Passkey> passkeys) {
        this.passkeys = passkeys;
    }

    public void b0(TL_account.Passkey passkey) {
        passkeys.add(passkey);
    }
}
