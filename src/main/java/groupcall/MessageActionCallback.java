package groupcall;

import java.util.ArrayList;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.tl.TL_phone;

/**
 * Carries out what the user ticked in the sheet about another sender's call message: delete the
 * message, or all the sender's messages. The deletion goes to the server without waiting, and the
 * messages leave the list at once. (Restricting the sender is asked too, but has no request here.)
 */
public final class MessageActionCallback {
    public final int kind;
    public final CallMessagesView view;
    public final CallMessage message;

    public MessageActionCallback(int kind, CallMessagesView view, CallMessage message) {
        this.kind = kind;
        this.view = view;
        this.message = message;
    }

    public void onConfirm(boolean deleteMessage, boolean deleteAll, boolean restrict) {
        ArrayList<Integer> ids = new ArrayList<>();
        if (deleteAll) {
            for (CallMessage m : view.messages) {
                if (m.senderId == message.senderId) {
                    ids.add(m.id);
                }
            }
        } else if (deleteMessage) {
            ids.add(message.id);
        }
        if (ids.isEmpty()) {
            return;
        }
        TL_phone.deleteGroupCallMessages req = new TL_phone.deleteGroupCallMessages();
        req.call = view.inputCall;
        req.messages.addAll(ids);
        ConnectionsManager.getInstance(view.currentAccount).sendRequest(req, null);
        for (Integer id : ids) {
            view.removeMessage(id);
        }
    }
}
