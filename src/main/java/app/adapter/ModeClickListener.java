package app.adapter;

import android.view.View;

import app.community.CommunityInfoFragment;
import app.widgets.NameEditText;

import org.telegram.tgnet.TLRPC;

/**
 * A button's tap, by mode. 16/17: a sponsored preview's info chip / close button tells its
 * listener. 20: the community settings' done button saves the edited name and the linked-peers
 * setting into the chat and closes the screen.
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
            if (!name.isEmpty()) {
                fragment.chat.title = name;
            }
            if (fragment.chat.default_banned_rights == null) {
                fragment.chat.default_banned_rights = new TLRPC.TL_chatBannedRights();
            }
            fragment.chat.default_banned_rights.manage_linked_peers = !fragment.linkedPeersEnabled;
            fragment.initialName = fragment.chat.title;
            fragment.initialLinkedPeersEnabled = fragment.linkedPeersEnabled;
            fragment.finishFragment();
        }
    }
}
