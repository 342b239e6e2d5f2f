/*
 * Handles the reply listing the public channels the account administers. It first dismisses the
 * progress dialog held in a shared one-element array and clears that slot. It then shows an error
 * bulletin, or a dialog titled with the community's name. In that dialog each channel is a
 * tappable row that closes the dialog and opens the channel's chat.
 */
package app.channels;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivityView;
import org.telegram.ui.Components.BulletinFactory;

/**
 * Answer to the request for the public channels the account admins (for a community): closes the
 * progress dialog and frees its slot, then lists the channels, or shows the error.
 */
public final class AdminedChannelsCallback implements Utilities.Callback2<TLRPC.messages_Chats, TLRPC.TL_error> {

    private final AlertDialog[] progressDialogHolder;
    private final BaseFragment fragment;
    private final int account;
    private final TLRPC.Chat community;

    public AdminedChannelsCallback(AlertDialog[] progressDialogHolder, BaseFragment fragment, int account, TLRPC.Chat community) {
        this.progressDialogHolder = progressDialogHolder;
        this.fragment = fragment;
        this.account = account;
        this.community = community;
    }

    @Override
    public void run(TLRPC.messages_Chats response, TLRPC.TL_error error) {
        // Clearing the slot means a later check of the same array finds no dialog and does not
        // dismiss it again.
        if (progressDialogHolder[0] != null) {
            progressDialogHolder[0].dismiss();
            progressDialogHolder[0] = null;
        }
        // A missing response is handled like an error, even when no error object came with it.
        if (error != null || response == null) {
            BulletinFactory.of(fragment).createErrorBulletin(error).show();
            return;
        }
        Context context = fragment.getContext();
        // A fragment that has lost its context while the request ran shows nothing.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(community != null ? community.title : null);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The dialog is created before the rows, so each row's click handler can capture and
        // dismiss it.
        AlertDialog dialog = builder.create();
        for (TLRPC.Chat channel : response.chats) {
            TextView row = new TextView(context);
            row.setText(channel.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(12), AndroidUtilities.dp(24), AndroidUtilities.dp(12));
            row.setOnClickListener(v -> {
                dialog.dismiss();
                // The chat is opened through forUser with the negated channel id; for example,
                // channel id 123 becomes -123.
                fragment.presentFragment(ChatActivityView.forUser(-channel.id));
            });
            list.addView(row);
        }
        dialog.setView(list);
        fragment.showDialog(dialog);
    }
}
