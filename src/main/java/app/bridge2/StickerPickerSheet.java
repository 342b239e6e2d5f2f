package app.bridge2;

import android.app.Dialog;
import android.content.Context;

import app.tools.ClickAction;

import org.telegram.messenger.DocumentCallback;
import org.telegram.tgnet.TLRPC;

/**
 * A sheet of stickers and emoji to pick one from: the picked document goes to documentCallback;
 * the special document (if any) runs onSpecialClick instead.
 */
public class StickerPickerSheet extends Dialog {
    public final int currentAccount;
    public DocumentCallback documentCallback;
    public TLRPC.Document specialDocument;
    public ClickAction onSpecialClick;

    public StickerPickerSheet(Context context, int currentAccount) {
        super(context);
        this.currentAccount = currentAccount;
    }
}
