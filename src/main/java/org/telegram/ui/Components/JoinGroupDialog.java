/*
 * Builds a sheet that adds the chat's title, centred in 20dp primary-coloured text, to its
 * container.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.r2_2;

/** A sheet offering to join a chat the account is not in: the chat's title. */
public class JoinGroupDialog extends r2_2 {
    public final TLRPC.Chat chat;
    public final BaseFragment fragment;
    /** Where the sheet's results are told. */
    public BulletinFactory bulletinFactory;

    /**
     * The sheet keeps the chat and the fragment. The title view is added to the inherited
     * containerView at full width and wrapped height.
     */
    public JoinGroupDialog(Context context, TLRPC.Chat chat, Object invite, BaseFragment fragment, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        this.chat = chat;
        this.fragment = fragment;
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        // A null chat leaves the title empty instead of failing.
        title.setText(chat == null ? null : chat.title);
        // The 24dp above and below set the sheet's height around the title.
        title.setPadding(0, AndroidUtilities.dp(24), 0, AndroidUtilities.dp(24));
        containerView.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
