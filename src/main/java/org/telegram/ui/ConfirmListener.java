package org.telegram.ui;

/** Told when the user confirms a dialog. */
public interface ConfirmListener {
    void onConfirmed();

    void onConfirmed(boolean confirmed);
}
