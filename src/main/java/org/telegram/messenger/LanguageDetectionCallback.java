package org.telegram.messenger;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The end of a message's language detection: the code found (or "und" after a failure) is stored
 * through MessageLanguageTask mode 1 on the storage queue.
 */
public final class LanguageDetectionCallback implements OnSuccessListener<String>, OnFailureListener {
    public final DialogStorage controller;
    public final MessageObject message;
    public final long dialogId;
    public final int messageId;

    public LanguageDetectionCallback(DialogStorage controller, MessageObject message, long dialogId, int messageId) {
        this.controller = controller;
        this.message = message;
        this.dialogId = dialogId;
        this.messageId = messageId;
    }

    @Override
    public void onSuccess(String language) {
        controller.getMessagesStorage().storageQueue.postRunnable(new MessageLanguageTask(controller, language, message, dialogId, messageId, 1));
    }

    @Override
    public void onFailure(Exception e) {
        controller.getMessagesStorage().storageQueue.postRunnable(new MessageLanguageTask(controller, null, message, dialogId, messageId, 1));
    }
}
