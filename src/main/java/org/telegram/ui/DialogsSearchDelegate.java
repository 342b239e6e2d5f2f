package org.telegram.ui;

/** Connects the chat-list search to its chat list. */
public class DialogsSearchDelegate {
    public final DialogsActivity fragment;

    public DialogsSearchDelegate(DialogsActivity fragment) {
        this.fragment = fragment;
    }
}
