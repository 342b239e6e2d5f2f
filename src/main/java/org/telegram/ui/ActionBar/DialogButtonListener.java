package org.telegram.ui.ActionBar;

/** A press on one of an AlertDialog's menu buttons. */
public interface DialogButtonListener {
    void onMenuAction(AlertDialog dialog, int which);
}
