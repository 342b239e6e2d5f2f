package org.telegram.messenger;

import android.net.Uri;

import java.util.ArrayList;

import org.telegram.ui.DialogResultCallback;

/** Shares what another app sent (a uri or items) to a chosen dialog. */
public class ShareIntentHandler {
    /** The last share: its dialog, uri and items. */
    public long dialogId;
    public Uri uri;
    public ArrayList items;

    /** Shares to dialogId, then tells the callback the dialog. */
    public void shareToDialog(long dialogId, Uri uri, ArrayList items, DialogResultCallback callback) {
        this.dialogId = dialogId;
        this.uri = uri;
        this.items = items;
        callback.run(dialogId);
    }
}
