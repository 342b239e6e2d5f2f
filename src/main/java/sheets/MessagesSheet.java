package sheets;

import org.telegram.ui.Components.SelectableMessagesView;

/** A sheet listing messages that can be selected. */
public class MessagesSheet {
    public SelectableMessagesView messagesView;
}
