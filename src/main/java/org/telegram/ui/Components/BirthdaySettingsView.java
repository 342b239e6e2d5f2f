package org.telegram.ui.Components;

import app.callbacks.RequestOwner;

/** The birthday privacy row; it takes the birthday save request's answer (extras: the user's full info, the birthday). */
public interface BirthdaySettingsView extends RequestOwner {
}
