package org.telegram.ui.ActionBar;

import app.callbacks.RequestOwner;

/** The screen that made a cloud theme; it takes the create/update request's answer (extras: the theme row, the theme sent). */
public interface ThemeHost extends RequestOwner {
}
