package org.telegram.ui.ActionBar;

/** A click on one of an AlertDialog's buttons or items. */
public interface OnDialogClickListener {
    void onClick(AlertDialog dialog, int which);
}
