package org.telegram.ui;

/** Hears that the sensitive-content setting was changed. */
public interface SettingsUpdateCallback {
    void onSettingsUpdated(boolean showSensitive);
}
