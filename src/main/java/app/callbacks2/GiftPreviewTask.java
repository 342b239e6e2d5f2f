package app.callbacks2;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.AlertDialog;

/** The upgrade message of a gift was found (kind 1): the progress closes and the sheet shows it. */
public final class GiftPreviewTask implements Runnable {
    public final ChatPreviewFragment sheet;
    public final AlertDialog progress;
    public final MessageObject message;
    public final int kind;

    public GiftPreviewTask(ChatPreviewFragment sheet, AlertDialog progress, MessageObject message, int kind) {
        this.sheet = sheet;
        this.progress = progress;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (progress != null) {
            progress.dismiss();
        }
        sheet.previewMessage = message;
        sheet.refreshPreview();
    }
}
