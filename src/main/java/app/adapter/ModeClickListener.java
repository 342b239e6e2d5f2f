package app.adapter;

import android.view.View;

import app.community.CommunityInfoFragment;
import app.widgets.NameEditText;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BulletinFactory;

/**
 * A button's tap, by mode. 16/17: a sponsored preview's info chip / close button tells its
 * listener. 20: the community settings' done button sends the edited name and the linked-peers
 * setting to the server, and closes the screen on its answer (or shows its error).
 */
public final class ModeClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ModeClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 16 || mode == 17) {
            if (target != null) {
                ((org.telegram.ui.se_2) target).a();
            }
        } else if (mode == 20) {
            CommunityInfoFragment fragment = (CommunityInfoFragment) target;
            if (fragment.chat == null) {
                return;
            }
            String name = ((NameEditText) fragment.nameField.b).getText().toString().trim();
            ArrayList<TLObject> requests = new ArrayList<>();
            if (!name.isEmpty() && !name.equals(fragment.initialName)) {
                TLRPC.TL_channels_editTitle req = new TLRPC.TL_channels_editTitle();
                req.channel = MessagesController.getInputChannel(fragment.chat);
                req.title = name;
                requests.add(req);
            }
            if (fragment.linkedPeersEnabled != fragment.initialLinkedPeersEnabled) {
                TLRPC.TL_messages_editChatDefaultBannedRights req = new TLRPC.TL_messages_editChatDefaultBannedRights();
                req.peer = MessagesController.getInputPeer(fragment.chat);
                req.banned_rights = copyRights(fragment.chat.default_banned_rights);
                req.banned_rights.manage_linked_peers = !fragment.linkedPeersEnabled;
                requests.add(req);
            }
            save(fragment, requests, 0);
        }
    }

    /** Returns a separate copy of the given rights, or blank rights when there are none. */
    private static TLRPC.TL_chatBannedRights copyRights(TLRPC.TL_chatBannedRights rights) {
        TLRPC.TL_chatBannedRights copy = new TLRPC.TL_chatBannedRights();
        if (rights != null) {
            copy.manage_linked_peers = rights.manage_linked_peers;
        }
        return copy;
    }

    /** Sends the requests one after another, taking in each answer; closes the screen after the last, or shows the error. */
    private static void save(CommunityInfoFragment fragment, ArrayList<TLObject> requests, int index) {
        if (index == requests.size()) {
            fragment.finishFragment();
            return;
        }
        ConnectionsManager.getInstance(fragment.currentAccount).sendRequest(requests.get(index), (response, error) -> {
            if (error != null) {
                AndroidUtilities.runOnUIThread(() -> BulletinFactory.of(fragment).createErrorBulletin(error).show());
                return;
            }
            MessagesController.getInstance(fragment.currentAccount).processUpdates((TLRPC.Updates) response, false);
            AndroidUtilities.runOnUIThread(() -> {
                if (requests.get(index) instanceof TLRPC.TL_channels_editTitle) {
                    fragment.initialName = ((TLRPC.TL_channels_editTitle) requests.get(index)).title;
                } else {
                    fragment.initialLinkedPeersEnabled = fragment.linkedPeersEnabled;
                }
                save(fragment, requests, index + 1);
            });
        });
    }
}
