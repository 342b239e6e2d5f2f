package org.telegram.ui;

/** Told when an action bar panel is closed. */
public interface PanelCallback {
    void onPanelClosed();
}
