package app.chat.ui;

import app.callbacks.RequestOwner;

/** The screen that saves the account's birthday; it takes the save request's answer (extras: the user's full info, the birthday sent). */
public interface BirthdayEditor extends RequestOwner {
}
