/*
 * Holds a notification-settings change so it can run later, for example on another thread. run
 * posts notificationsSettingsUpdated on the NotificationCenter of the stored account, passing key,
 * dialogId, topicId and enabled in that order.
 */
package org.telegram.messenger;

public final class DeferredAccountCall implements Runnable {
    public final int accountNum;
    public final String key;
    public final long dialogId;
    public final long topicId;
    public final boolean enabled;

    public DeferredAccountCall(int accountNum, long dialogId, long topicId, String key, boolean enabled) {
        this.accountNum = accountNum;
        this.key = key;
        this.dialogId = dialogId;
        this.topicId = topicId;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        NotificationCenter.getInstance(accountNum).postNotificationName(NotificationCenter.notificationsSettingsUpdated, key, dialogId, topicId, enabled);
    }
}
