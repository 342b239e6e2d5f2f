package app.dialogs;

import org.telegram.ui.DialogsSearchDelegate;

/** The search results over the chat list; delegate connects it to the chat list. */
public class DialogsSearchView {
    public DialogsSearchDelegate delegate;
    public boolean updated;

    public void notifyUpdate(boolean animated) {
        updated = true;
    }
}
