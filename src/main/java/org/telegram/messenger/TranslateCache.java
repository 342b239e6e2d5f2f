package org.telegram.messenger;

import java.util.LinkedHashMap;

/**
 * On-device translations of single messages for one account, by "dialogId:messageId": each runs as a
 * TranslateTask and reports to its listener (the text, or a failure). At most capacity run at once; a new one
 * beyond that cancels the oldest.
 */
public final class TranslateCache {
    public final int currentAccount;
    public final int capacity;
    public final LinkedHashMap<String, TranslateTask> tasks = new LinkedHashMap<>();

    public TranslateCache(int account, int capacity) {
        this.currentAccount = account;
        this.capacity = capacity;
    }

    public void translate(long dialogId, int messageId, String text, String fromLanguage, String toLanguage, StatusListener listener) {
        String key = dialogId + ":" + messageId;
        removeEntry(messageId, dialogId);
        if (tasks.size() >= capacity) {
            String oldest = tasks.keySet().iterator().next();
            tasks.remove(oldest).cancel();
        }
        TranslateTask[] holder = new TranslateTask[1];
        TranslateTask task = new TranslateTask(currentAccount, text, fromLanguage, toLanguage, new TransferCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onResult(String result) {
                if (tasks.get(key) == holder[0]) {
                    tasks.remove(key);
                }
                listener.onMessage(result);
            }

            @Override
            public void onFinished(boolean unsupported) {
                if (tasks.get(key) == holder[0]) {
                    tasks.remove(key);
                }
                listener.onStatus(false, false);
            }
        });
        holder[0] = task;
        tasks.put(key, task);
        AndroidUtilities.runOnUIThread(new TaskStartRunnable(task, 0));
    }

    /** Cancels the message's translation, if one runs; its listener hears nothing more. */
    public void removeEntry(int messageId, long dialogId) {
        TranslateTask task = tasks.remove(dialogId + ":" + messageId);
        if (task != null) {
            task.cancel();
        }
    }
}
