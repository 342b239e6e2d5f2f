package org.telegram.ui;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

/** What a restricted account is shown in place of its transactions: payments are not available to it. */
public final class StarsAccountSheet {
    private StarsAccountSheet() {
    }

    public static void show(int account) {
        BaseFragment last = LaunchActivity.getLastFragment();
        if (last == null || last.getParentActivity() == null) {
            return;
        }
        last.showDialog(new AlertDialog.Builder(last.getParentActivity()).setTitle(LocaleController.getString(R.string.PaymentsUnavailableTitle)).setMessage(LocaleController.getString(R.string.PaymentsUnavailable)).create());
    }
}
