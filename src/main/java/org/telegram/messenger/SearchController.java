package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Per-account lookups of public names on the server. */
public class SearchController {

    public final int currentAccount;

    public SearchController(int account) {
        currentAccount = account;
    }

    /**
     * Resolves a public username (contacts.resolveUsername): the users and chats of the answer are
     * taken in, and onResolved gets the user or chat (null when the name is unknown) on the main
     * thread. The returned handle cancels the lookup; onResolved is then never called.
     */
    public TransferFailure search(String username, String referer, Utilities.Callback<TLObject> onResolved) {
        TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
        req.username = username;
        boolean[] cancelled = new boolean[1];
        ConnectionsManager connections = ConnectionsManager.getInstance(currentAccount);
        int requestId = connections.sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (cancelled[0]) {
                return;
            }
            TLObject peer = null;
            if (response instanceof TLRPC.TL_contacts_resolvedPeer) {
                TLRPC.TL_contacts_resolvedPeer res = (TLRPC.TL_contacts_resolvedPeer) response;
                MessagesController controller = MessagesController.getInstance(currentAccount);
                controller.putUsers(res.users);
                controller.putChats(res.chats);
                if (res.peer != null) {
                    peer = res.peer.user_id != 0 ? controller.getUser(res.peer.user_id) : controller.getChat(res.peer.channel_id != 0 ? res.peer.channel_id : res.peer.chat_id);
                }
            }
            onResolved.run(peer);
        }));
        return () -> {
            if (!cancelled[0]) {
                cancelled[0] = true;
                connections.cancelRequest(requestId, true);
            }
        };
    }
}
