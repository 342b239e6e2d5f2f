package org.telegram.ui;

/** Hears that the sensitive-content dialog closed; confirmed says whether it closed through its confirm button. */
public interface PolicyMarker {
    void onDialogClosed(boolean confirmed);
}
