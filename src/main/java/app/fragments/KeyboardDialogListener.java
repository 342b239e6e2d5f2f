/*
 * One object fills three roles for a profile screen. It resets the offset animation on a
 * visibility change when the screen isn't expanded. It dismisses the sheet on a dialog click. It
 * reports whether the keyboard is up.
 */
package app.fragments;

import org.telegram.messenger.ResultFunction;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogClickListener;

import org.telegram.messenger.AndroidUtilities;

public final class KeyboardDialogListener implements OnDialogClickListener, VisibilityListener, ResultFunction {
    public final ProfileScreen owner;

    public KeyboardDialogListener(ProfileScreen profileScreen) {
        this.owner = profileScreen;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        ProfileScreen profileScreen = this.owner;
        if (!profileScreen.isExpanded()) {
            profileScreen.offsetAnimator.animateTo(0.0f);
        }
    }

    @Override
    public void onClick(AlertDialog alertDialog, int which) {
        this.owner.sheet.dismiss();
    }

    @Override
    public Object onVoid(Object obj) {
        Void ignored = (Void) obj;
        // The keyboard counts as up at 20dp of height or more, so smaller heights report false.
        return Boolean.valueOf(this.owner.sheet.rootLayout.getKeyboardHeight() >= AndroidUtilities.dp(20.0f));
    }
}
