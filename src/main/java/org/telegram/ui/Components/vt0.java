package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;

/** A story prompt of a screen (z1) about a dialog (n1): a1 opens that dialog's chat over the screen. */
public class vt0 extends FrameLayout {
    public final BaseFragment z1;
    public long n1;

    public vt0(Context context, BaseFragment z1) {
        super(context);
        this.z1 = z1;
    }

    public void a1(BaseFragment from, long dialogId, int account) {
        ChatActivityView chat = ChatActivityView.forUser(dialogId);
        chat.currentAccount = account;
        from.presentFragment(chat);
    }
}
