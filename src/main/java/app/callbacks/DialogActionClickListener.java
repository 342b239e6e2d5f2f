/*
 * Sends a click on a frame layout to one of two handlers, chosen by the action code given at
 * construction: code 0 runs the media branch and every other code runs the story branch. Each
 * branch casts the view to a different concrete type, so the code must match the kind of layout
 * passed in, or the cast throws ClassCastException. The flag picks the sub-branch and the account
 * id picks the account.
 */
package app.callbacks;

import android.view.View;
import android.widget.FrameLayout;

import app.bridge2.PhotoViewer2;

import app.chat.ui.ChatUiHelper;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.rq0;
import org.telegram.ui.Components.vt0;

public final class DialogActionClickListener implements View.OnClickListener {
    public final FrameLayout view;
    public final int action;
    public final boolean flag;
    public final int accountId;

    public DialogActionClickListener(FrameLayout view, boolean flag, int accountId, int action) {
        this.action = action;
        this.view = view;
        this.flag = flag;
        this.accountId = accountId;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                onMediaClick(v);
                return;
            }
            default: {
                onStoryKeepClick(v);
                return;
            }
        }
    }

    private void onStoryKeepClick(View v) {
        vt0 owner = (vt0) view;
        BaseFragment base = owner.z1;
        // When the flag is false, "story_keep" is stored as true in the fragment account's main
        // settings before the viewer opens; apply() writes it asynchronously.
        if (flag) {
            owner.a1(base, owner.n1, accountId);
        } else {
            org.telegram.messenger.MessagesController.getMainSettings(base.getCurrentAccount())
                    .edit().putBoolean("story_keep", true).apply();
            PhotoViewer2.getInstance(base.getParentActivity(), base.getCurrentAccount()).show(null);
        }
    }

    private void onMediaClick(View v) {
        rq0 container = (rq0) view;
        // When both checks hold, the container handles the click itself and no dialog opens.
        if (container.e.h() && container.h.getCurrentPosition() != 0) {
            container.a();
        } else {
            if (flag) {
                AccountInfoDialog media = new AccountInfoDialog(container.getContext(), accountId, container.c, null, null);
                media.bind(org.telegram.messenger.v1_2.a(accountId).c(container.c));
                media.show();
            } else {
                ChatUiHelper.show(2, org.telegram.messenger.v1_2.a(accountId).b());
            }
        }
    }
}
