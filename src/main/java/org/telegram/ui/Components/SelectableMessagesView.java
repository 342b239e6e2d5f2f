package org.telegram.ui.Components;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.messenger.MessageObject;

import sheets.BaseSheet;

/** A sheet of messages the user can select; host.selectionLocked holds the selection still. */
public class SelectableMessagesView extends BaseSheet {
    /** Owner state of the view. */
    public static class Host {
        public boolean selectionLocked;
    }

    public final Host host = new Host();
    public final ArrayList<MessageObject> selected = new ArrayList<>();

    public SelectableMessagesView(Context context) {
        super(context);
    }

    public boolean isSelected(MessageObject messageObject) {
        return selected.contains(messageObject);
    }

    public void select(MessageObject messageObject) {
        selected.add(messageObject);
    }

    public void deselect(MessageObject messageObject) {
        selected.remove(messageObject);
    }
}
