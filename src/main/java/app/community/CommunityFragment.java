package app.community;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rovegram.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBarMenuListener;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.LinksTextView;
import org.telegram.ui.Components.ListDialogBase;

/**
 * Links a chat (argument chat_id) to one of the account's communities: the list shows a header,
 * a "create" button and the communities with their linked-chat counts. Picking a community sets
 * dialogId and chat to it and sends the link (selectChat); the reply goes to ChatListCallback(1).
 */
public class CommunityFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    /** The picked community's dialog id (minus its id); 0 until one is picked. */
    public long dialogId;
    /** The picked community. */
    public TLRPC.Chat chat;
    /** The chat to link. */
    public long linkChatId;
    public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
    public View header;
    public ListDialogBase listView;

    public CommunityFragment(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        linkChatId = arguments.getLong("chat_id", 0L);
        getNotificationCenter().addObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        loadCommunities();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.dialogsNeedReload);
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
    }

    /** Reads the cached communities and asks for the full info (the linked-chat counts) of those without it. */
    private void loadCommunities() {
        chats = getMessagesController().getCommunities();
        for (TLRPC.Chat community : chats) {
            if (getMessagesController().getChatFull(community.id) == null) {
                getMessagesController().loadFullChat(community.id, null, getClassGuid());
            }
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, 12));
        actionBar.setTitle(LocaleController.getString(R.string.CommunityYourCommunities, null));

        ChatActionListener actionListener = new ChatActionListener(this);
        LinksTextView headerText = new LinksTextView(context, resourceProvider);
        headerText.setTextColor(getThemedColor(Theme.key_secondaryText));
        headerText.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(14), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
        SpannableStringBuilder text = new SpannableStringBuilder(LocaleController.getString(R.string.CommunityLinkHeader, null));
        String url = "https://" + getMessagesController().linkPrefix + "/";
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                actionListener.a(url);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headerText.setText(text);
        header = headerText;

        FrameLayout container = new FrameLayout(context);
        container.setBackgroundColor(getThemedColor(Theme.keyHeader));
        listView = new ListDialogBase(this, new ChatListCallback(this, 0), actionListener, null);
        container.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.listAdapter.update(false);
        return container;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (account != currentAccount) {
            return;
        }
        loadCommunities();
        if (listView != null) {
            listView.listAdapter.update(true);
        }
    }

    /** Links the chat chatId to the picked community (dialogId); the Bool reply goes to ChatListCallback(1). */
    public void selectChat(long chatId, boolean asAdmin) {
        getMessagesController().linkCommunityPeer(-chatId, -dialogId, new ChatListCallback(this, 1));
    }

    /** A community row asks to confirm the link; the create row has no action here. */
    public static void handleItemClick(CommunityFragment host, ItemHolder item) {
        if (!(item.object instanceof TLRPC.Chat)) {
            return;
        }
        TLRPC.Chat community = (TLRPC.Chat) item.object;
        AlertDialog dialog = new AlertDialog(0, host.getParentActivity(), host.resourceProvider);
        dialog.setTitle(community.title);
        dialog.setMessage(LocaleController.formatString("CommunityLinkConfirm", null, R.string.CommunityLinkConfirm, community.title));
        ChatSelectCallback callback = new ChatSelectCallback(host, dialog, host.linkChatId, true, 0);
        dialog.setPositiveButton(LocaleController.getString(R.string.OK, "OK"), (d, which) -> callback.run(community.id));
        host.showDialog(dialog);
    }
}
