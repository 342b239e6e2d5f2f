package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import app.concurrent.CancelHandle;

/** The list of a chat's stories: whose stories, on which account, and the load request running (null: none). */
public class StoriesListView extends FrameLayout {
    public final int currentAccount;
    public final long dialogId;
    public CancelHandle loadRequest;

    public StoriesListView(Context context, int currentAccount, long dialogId) {
        super(context);
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }
}
