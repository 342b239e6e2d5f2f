package app.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;

/** A community's chats (argument community_id); a picked chat is linked to the community. */
public class CommunityChatsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    public long communityId;

    public CommunityChatsFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        communityId = arguments.getLong("community_id", 0L);
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(getThemedColor(Theme.keyHeader));
        return container;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
    }

    /** Links the picked chat to the community chatId; an error shows as a bulletin. */
    public void onChatPicked(TLRPC.Chat chat, long chatId, boolean asAdmin) {
        getMessagesController().linkCommunityPeer(-chat.id, chatId, (response, error) -> {
            if (error != null) {
                BulletinFactory.of(this).showForError((TLRPC.TL_error) error, false);
            } else {
                getMessagesController().loadFullChat(chatId, null, getClassGuid());
            }
        });
    }
}
