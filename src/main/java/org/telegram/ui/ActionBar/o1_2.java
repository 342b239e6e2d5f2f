package org.telegram.ui.ActionBar;

/** A click on a dialog's button (which: DialogInterface.BUTTON_*). */
public interface o1_2 {
    void g(r1_2 dialog, int which);
}
