package org.telegram.ui;

/** Gets the dialog chosen (0: none). */
public interface DialogResultCallback {
    void run(long dialogId);
}
