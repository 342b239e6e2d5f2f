/*
 * onFragmentCreate reads the chat id and type from the arguments, A0 stores the chat's full info,
 * and createView builds the action bar and a list whose fill callback reads type and info when it
 * runs, so linked rows appear only if info is set by then.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.n5_2;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_communities;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BackDrawable;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ListDialogBase;

/**
 * A chat's people: type 0 its members (for a community, its linked chats and bots), type 1 its
 * admins (the stand-in server holds none, so the list is empty).
 */
public class wq extends BaseFragment {
    public long chatId;
    public int type;
    public TLRPC.ChatFull info;
    public ListDialogBase listView;

    public wq(Bundle args) {
        super(args);
    }

    /** The chat's full info the list is built from. */
    public void A0(TLRPC.ChatFull info) {
        this.info = info;
    }

    @Override
    public boolean onFragmentCreate() {
        // Missing arguments give chat 0 and type 0, so a screen opened without a type lists
        // members.
        chatId = arguments.getLong("chat_id", 0L);
        type = arguments.getInt("type", 0);
        return super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonDrawable(new BackDrawable(false));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenuListener(this, 12));
        actionBar.setTitle(LocaleController.getString(type == 1 ? R.string.ChannelAdministrators : R.string.ChannelMembers, null));
        // The callback gets the list's items as an Object and appends to it, assuming an ArrayList
        // of ItemHolder.
        listView = new ListDialogBase(this, (result, adapter) -> {
            @SuppressWarnings("unchecked")
            java.util.ArrayList<ItemHolder> items = (java.util.ArrayList<ItemHolder>) result;
            // Only the members list with info set gets linked peers, one info row per peer.
            if (type == 0 && info != null) {
                for (TL_communities.CommunityPeer peer : info.linked_peers) {
                    items.add(ItemHolder.info(0, n5_2.t(n5_2.o(peer.peer))));
                }
            }
        }, null, null);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(context);
        frame.addView(listView, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Top padding of the bar's height keeps the first row clear of the action bar, which is
        // added after the list and so drawn over it.
        listView.setPadding(0, ActionBar.getCurrentActionBarHeight(), 0, 0);
        frame.addView(actionBar, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return fragmentView = frame;
    }
}
