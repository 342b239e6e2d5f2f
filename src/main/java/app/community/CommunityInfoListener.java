package app.community;

import android.view.View;

import java.io.Serializable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BooleanCallback;
import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.ClickCallback;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.Components.ItemHolder;

import r0.l1_2;

/**
 * The community settings' listener: row taps (handleMemberAction), long presses (the peer menu),
 * window insets (list paddings under the action bar), and the delete confirmation (closes the
 * screen: the stand-in server deletes no chats).
 */
public final class CommunityInfoListener implements ClickCallback, ChangeCallback, r0.m_2, BooleanCallback {
    public final CommunityInfoFragment fragment;

    public CommunityInfoListener(CommunityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRowAction(Object item, Object view, Number position, Serializable x, Serializable y) {
        if (item instanceof ItemHolder) {
            CommunityInfoFragment.handleMemberAction(fragment, (ItemHolder) item);
        }
    }

    @Override
    public Boolean shouldHandle(ItemHolder holder, View view, Integer position, Float x, Float y) {
        return holder != null && CommunityInfoFragment.showMemberMenu(fragment, holder, view);
    }

    @Override
    public l1_2 J0(View view, l1_2 insets) {
        if (fragment.listView != null) {
            fragment.listView.setPadding(0, ActionBar.getCurrentActionBarHeight() + insets.d(), 0, insets.g() + AndroidUtilities.dp(16));
        }
        return l1_2.b;
    }

    @Override
    public void onResult(boolean forAll) {
        fragment.finishFragment();
    }
}
