package org.telegram.ui.Components;

/** Receives the link a user entered for the selected text. */
public interface ls {
    void a(String link);
}
