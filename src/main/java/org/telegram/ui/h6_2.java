package org.telegram.ui;

import java.util.ArrayList;

import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.r2_2;

/**
 * The account's passkeys, asked for after one was created (kind 3): the sheet closes and the passkeys screen
 * opens with the list (the new passkey added when the list lacks it). An error leaves the sheet open.
 */
public class h6_2 implements Utilities.Callback2<TL_account.passkeys, TLRPC.TL_error> {
    public final r2_2 sheet;
    public final TL_account.Passkey passkey;
    public final String errorText;
    public final int kind;

    public h6_2(r2_2 sheet, TL_account.Passkey passkey, String errorText, int kind) {
        this.sheet = sheet;
        this.passkey = passkey;
        this.errorText = errorText;
        this.kind = kind;
    }

    @Override
    public void run(TL_account.passkeys response, TLRPC.TL_error error) {
        if (response == null) {
            return;
        }
        ArrayList<TL_account.Passkey> list = new ArrayList<>(response.passkeys);
        boolean found = false;
        for (TL_account.Passkey p : list) {
            found |= p.id != null && p.id.equals(passkey.id);
        }
        if (!found) {
            list.add(passkey);
        }
        sheet.dismiss();
        BaseFragment last = LaunchActivity.getLastFragment();
        if (last != null) {
            last.presentFragment(new PasskeysActivity(list));
        }
    }
}
