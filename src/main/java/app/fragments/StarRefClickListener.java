/*
 * Click handler tied to a referral program and a dialog. It dismisses the dialog and opens a
 * screen for the program's bot on top of the last fragment. Mode 0 opens a StarRefBotFragment with
 * the bot id under "user_id" and hands it the dialog; any other mode opens ProfileActivity for the
 * bot.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;

import org.telegram.tgnet.tl.TL_payments;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.ProfileActivity;

public final class StarRefClickListener implements View.OnClickListener {
    public final org.telegram.ui.ActionBar.r2_2 dialog;
    public final TL_payments.starRefProgram program;
    public final int mode;
    public StarRefClickListener(org.telegram.ui.ActionBar.r2_2 dialog, TL_payments.starRefProgram item, int mode) {
        this.mode = mode;
        this.dialog = dialog;
        this.program = item;
    }
    @Override public final void onClick(final View v) {
        switch(mode) {
            case 0: {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        // With no last fragment nothing happens, and the dialog stays open.
        if(fragment != null) {
            org.telegram.ui.ActionBar.r2_2 dialog = this.dialog;
            // The dialog is dismissed first and then passed into the new fragment's constructor
            // along with the arguments.
            dialog.dismiss();
            Bundle args = new Bundle();
            args.putLong("user_id", program.bot_id);
            fragment.presentFragment(new StarRefBotFragment(
                args
                , dialog
            ));
        }
            } break;
            // Every mode other than 0 takes this branch.
            default: {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        if(fragment != null) {
            dialog.dismiss();
            fragment.presentFragment(ProfileActivity.of(
                program.bot_id
            ));
        }
            }

        }
    }
}
