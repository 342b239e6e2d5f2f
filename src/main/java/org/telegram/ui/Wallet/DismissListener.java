/*
 * Reacts to a dialog being dismissed, with the action chosen by kind. Kind 0 finishes a
 * ConfirmSheet. Kind 1 opens a WalletScreen2 for a user from the last fragment. Any other kind
 * focuses a WalletScreen2's input and shows the keyboard. The target is cast without checks, so
 * its type must match the kind.
 */
package org.telegram.ui.Wallet;

import android.content.DialogInterface;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DismissListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ConfirmSheet holder = (ConfirmSheet) target;
                // The dismissed flag turns repeated dismiss callbacks into no-ops. The completed
                // flag keeps onComplete from being called if the sheet was already marked
                // complete.
                if (!holder.dismissed) {
                    holder.dismissed = true;
                    TaskRunnable dismissAction = holder.dismissAction;
                    if (dismissAction != null) {
                        dismissAction.run();
                    }
                    if (!holder.completed) {
                        holder.completed = true;
                        holder.listener.onComplete();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                TLRPC.User user = (TLRPC.User) target;
                BaseFragment lastFragment = LaunchActivity.getLastFragment();
                // When no fragment is on the stack, the screen is simply not opened.
                if (lastFragment != null) {
                    lastFragment.presentFragment(new WalletScreen2(user));
                    return;
                }
                return;
            default:
                WalletScreen2 screen = (WalletScreen2) target;
                if (screen.inputView != null) {
                    screen.inputView.requestFocus();
                    AndroidUtilities.showKeyboard(screen.inputView);
                    return;
                }
                return;
        }
    }
}
