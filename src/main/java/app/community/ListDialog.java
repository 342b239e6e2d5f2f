/*
 * Builds a scrolling dialog of tappable chat rows and hands the tapped chat to a callback. The
 * constructor copies each item into chats, makes a padded TextView showing its title and stacks
 * the rows in a vertical LinearLayout inside a ScrollView. Tapping a row dismisses the dialog
 * before onPicked gets that row's chat.
 */
package app.community;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import app.clicks.ChatCallback;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

/** A dialog listing chats (for the dialog dialogId, 0: none); a tapped chat closes it and goes to the callback. */
public class ListDialog extends Dialog {
    public final long dialogId;
    public final ArrayList<TLRPC.Chat> chats = new ArrayList<>();
    public final LinearLayout rows;

    public ListDialog(BaseFragment fragment, long dialogId, ArrayList<?> chats, ChatCallback callback) {
        super(fragment.getParentActivity());
        this.dialogId = dialogId;
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        for (Object item : chats) {
            // Every item must be a TLRPC.Chat; any other element throws ClassCastException here,
            // partway through building the rows.
            TLRPC.Chat chat = (TLRPC.Chat) item;
            this.chats.add(chat);
            TextView row = new TextView(getContext());
            row.setText(chat.title);
            row.setPadding(pad, pad, pad, pad);
            // Each listener captures its own chat, so the callback gets the tapped row's chat, not
            // the last one in the list.
            row.setOnClickListener(v -> {
                dismiss();
                callback.onPicked(chat);
            });
            rows.addView(row);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(rows);
        setContentView(scrollView);
    }
}
