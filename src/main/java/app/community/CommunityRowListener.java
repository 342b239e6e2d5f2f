/*
 * One listener that serves CommunitySheet in three roles: row clicks, row long-presses and window
 * insets. onRowAction dispatches on kind. Kind 3 handles the pin toggle, the requests row, and
 * chat or user rows, which it routes by community status. shouldHandle shows a one-item context
 * menu for a row only when the viewer may edit that participant, and returns whether it did. J0
 * stores inset values on the sheet and pushes them into the header search view.
 */
package app.community;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import i0.c_2;
import r0.l1_2;

import com.rovegram.messenger.R;

import java.io.Serializable;

import app.forum.ForumHelper;
import app.text.Keys;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UiUtils;
import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.ChatRights;
import org.telegram.messenger.ClickCallback;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MemberAction;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.TopicKey;
import org.telegram.messenger.UserUtils;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Cells.RowView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.JoinGroupDialog;
import org.telegram.ui.Components.PlayerController;
import org.telegram.ui.ActivityPicker;
import org.telegram.ui.ChatActivityView;

public final class CommunityRowListener implements ClickCallback, r0.m_2, ChangeCallback {

    /*
     * facade type
     */
    public final CommunitySheet fragment;
    public final int kind;



    public CommunityRowListener(CommunitySheet fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }



    /*
     * overrides
     */
    @Override
    public void onRowAction(Object r0, Object r1, Number r2,
                            Serializable r3, Serializable r4) {
        // Unchecked casts. The remaining three arguments are not used.
        final ItemHolder item = (ItemHolder) r0;
        final View view = (View) r1;
        switch (kind) {
        case 0:
        case 2:
            fragment.onRowClick(item);
            break;
        case 3:
            final BaseFragment fragment1 = fragment.parentFragment;
            // handleRowClick gets the first chance. Kind 3 handles the row itself only when that
            // call returns false.
            if (!fragment.handleRowClick(item)) {
                // Ids 101 and 100 match the pin toggle and requests rows built in
                // CommunityRowsBuilder.buildHeaderRows.
                if (item.id == 101) {
                    // The flag is flipped, then persisted. A RowView gets its checkbox animated in
                    // place. Any other view makes the whole list update instead.
                    fragment.isPinned = !fragment.isPinned;
                    MessagesController.getInstance(fragment.accountId).setPinned(fragment.communityId, fragment.isPinned);
                    if (view instanceof RowView) {
                        ((RowView) view).getCheckBox().setChecked(fragment.isPinned, true);
                    } else {
                        fragment.communityScreen.listView.listAdapter.update(false);
                    }
                } else if (item.id == 100) {
                    // The sheet's adapter refreshes with 1 before the presenter reloads.
                    fragment.adapter.refresh(1);
                    fragment.presenter.refresh();
                } else {
                    final long peerId;
                    final TLRPC.Chat chat;
                    boolean isChannel = false;
                    if (item.object instanceof TLRPC.Chat) {
                        chat = (TLRPC.Chat) item.object;
                        isChannel = ChatRights.isBroadcast(chat);
                        // Chats use negative peer ids. For example, chat id 500 becomes -500,
                        // while users keep their positive id.
                        peerId = -chat.id;
                    } else if (item.object instanceof TLRPC.User) {
                        chat = null;
                        peerId = ((TLRPC.User) item.object).id;
                    } else return;
                    // Statuses 1 and 2 open the peer, 3 offers to join, and 4 shows a bulletin.
                    // Any other status does nothing.
                    switch (CommunityUtils.getCommunityStatus(fragment.accountId, peerId)) {
                    case 1, 2:
                        if (fragment1 instanceof ChatActivityView) {
                            final ChatActivityView self1 = (ChatActivityView) fragment1;
                            final TLRPC.Chat c1 = self1.currentChat;
                            final TLRPC.User u1 = self1.getCurrentUser();
                            // If the parent fragment already shows this peer, the sheet is only
                            // dismissed. c1.id is compared with -peerId to undo the negation.
                            if ((null != c1 && c1.id == -peerId) || (null != u1 && u1.id == peerId)) {
                                fragment.dismiss();
                                // Leaves the status switch before any fragment is presented.
                                break;
                            }
                        }
                        final Bundle args = new Bundle();
                        // Positive ids go under user_id, and negative ids go under chat_id with
                        // the sign removed.
                        if (peerId > 0) {
                            args.putLong("user_id", peerId);
                        } else {
                            args.putLong("chat_id", -peerId);
                        }
                        if (ChatRights.isForum(chat)) {
                            if (ChatRights.viewsForumAsMessages(chat)) {
                                final ChatActivityView self3 = new ChatActivityView(args);
                                final MessagesController controller = MessagesController.getInstance(fragment.accountId);
                                final long chatId = chat.id;
                                // Opens the last topic saved for this chat under a key built from
                                // its id. When nothing is saved it falls back to 1.
                                ForumHelper.setTopic(self3, TopicKey.of(peerId,
                                        controller.forumLastTopic.getLong(Keys.keyFor(chatId, "forumlasttopic"), 1L)));
                                fragment1.presentFragment(self3);
                            } else {
                                fragment1.presentFragment(new ActivityPicker(args));
                            }
                        } else {
                            fragment1.presentFragment(new ChatActivityView(args));
                        }
                        fragment.dismiss();
                        break;
                    case 3:
                        final var dialog = new JoinGroupDialog(fragment.getContext(), chat, null,
                                                               fragment.parentFragment, fragment.resourcesProvider);
                        dialog.bulletinFactory = BulletinFactory.of((FrameLayout) fragment.container, fragment.resourcesProvider);
                        dialog.show();
                        break;
                    case 4:
                        // The message is picked by isChannel, which stays false for user rows.
                        UiUtils.showLocalizedBulletin(null, isChannel ? 2131751930 : 2131751927,
                                              BulletinFactory.of((FrameLayout) fragment.container, fragment.resourcesProvider),
                                              R.raw.e_hand_2, 36);
                        break;
                    }
                }
            }
            break;
        default:
            fragment.handleRowClick(item);
            break;
        }
    }

    @Override
    public Boolean shouldHandle(ItemHolder r0, View r1, Integer r2, Float r3, Float r4) {
        final ItemHolder item = r0;
        final View view = r1;
        final long peerId;
        final boolean selfEdit;
        final boolean isChannel;
        final boolean isRestricted;
        if (item.object instanceof TLRPC.Chat chat) {
            // assign peer id from chat
            peerId = -chat.id;
            isChannel = ChatRights.isBroadcast(chat);
            isRestricted = false;

            // check editability
            final TLRPC.Chat c1 = fragment.communityChat;
            // Editable only when the community chat is known and either the row's chat has creator
            // set or admin action 27 is allowed in the community.
            selfEdit = c1 != null && (chat.creator || ChatRights.canDoAdminAction(27, c1));
        } else if (item.object instanceof TLRPC.User user) {
            // assign peer id from user
            peerId = user.id;
            isChannel = false;
            isRestricted = UserUtils.isRestricted(user);

            // check editability
            final TLRPC.Chat c1 = fragment.communityChat;
            // A user row is editable if it is a bot with bot_can_edit set, or if the same admin
            // action 27 is allowed.
            selfEdit = c1 != null && ((user.bot && user.bot_can_edit) || ChatRights.canDoAdminAction(27, c1));
        } else {
            return false; // no editability, skip long-click
        }

        // display participant context menu
        if (selfEdit) {
            final var container = fragment.containerView;
            final var menu = PlayerController.create(container, null, view);
            final int icon = R.drawable.msg_cancel;
            final String i = LocaleController.getString(2131751915, null);
            // The single menu item gets the restriction and channel flags and the peer id, with
            // kind 3.
            menu.addItem(icon, i, new MemberAction(fragment, isRestricted,
                    isChannel, peerId, 3), true);
            // The anchor is measured against the community list view, which contains the pressed
            // row.
            menu.setAnchorRect(fragment.communityScreen.listView.getAnchorRect(view, true));
            menu.show();
        }
        return selfEdit;
    }

    @Override
    public l1_2 J0(View view, l1_2 windowInsets) {
        final c_2 ime = windowInsets.a.f(527);
        // Both inset values are stored on the sheet. The CommunityActionRunnable list resets read
        // systemInsets later.
        fragment.imeInsets = ime;
        fragment.systemInsets = windowInsets.a.f(519);
        // The top value is 56dp plus a component of the stored inset. The bottom value is passed
        // through as is.
        final int insetTop = AndroidUtilities.dp(56) + fragment.imeInsets.b;
        final int insetBottom = fragment.imeInsets.d_2;
        fragment.headerSearchView.applyInsets(insetTop, insetBottom, false);
        fragment.listView.invalidate();
        return l1_2.b;
    }
}
