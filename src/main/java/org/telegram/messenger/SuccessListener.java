package org.telegram.messenger;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import java.util.Set;

/**
 * Receives the set of downloaded models. With both languages there the translation starts at once;
 * otherwise the pair's model is downloaded first, which holds the queue (suspended) until it ends.
 */
public final class SuccessListener implements OnSuccessListener {
    public final TranslateTask task;
    public final String sourceLanguage;

    public SuccessListener(TranslateTask task, String sourceLanguage) {
        this.task = task;
        this.sourceLanguage = sourceLanguage;
    }

    @Override
    public void onSuccess(Object result) {
        TranslateTask task = this.task;
        task.inProgress = false;
        if (!task.isModelCurrent()) {
            task.release(false);
            return;
        }
        Set models = (Set) result;
        if (TranslateTask.isLanguageSupported(sourceLanguage, models) && TranslateTask.isLanguageSupported(task.targetLanguage, models)) {
            task.slot.ready = true;
            task.startTranslation();
            return;
        }
        TranslateTask.showFirstDownloadNotice();
        // The download starts before the callback hears of it (progress 2), so a callback that gives
        // the task up leaves the download running; a per-message translation that progress 2 marked
        // failed, with nothing since, starts again once the model is there.
        TranslateTask.suspended = true;
        task.inProgress = true;
        TransferCallback callback = task.callback;
        ((TranslatorImpl) task.slot.translator).downloadModelIfNeeded()
                .addOnSuccessListener(new TaskResultListener(task, 1))
                .addOnFailureListener(new TaskResultListener(task, 2))
                .addOnSuccessListener(downloaded -> {
                    if (callback instanceof ErrorDialogListener) {
                        ErrorDialogListener waiting = (ErrorDialogListener) callback;
                        PendingMessage entry = waiting.task;
                        if (entry.attempt == waiting.callbackId + 1 && entry.failed && waiting.chatController.isCurrent(entry)) {
                            entry.failed = false;
                            entry.loading = true;
                            waiting.chatController.startTranslation(entry);
                        }
                    }
                });
        callback.onProgress(2);
    }
}
