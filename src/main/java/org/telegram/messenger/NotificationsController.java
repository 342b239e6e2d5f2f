/*
 * Keeps a per-account mute flag for each dialog or topic in that account's own preferences file,
 * with one controller per account slot created on first use. isMuted treats only a stored 2 as
 * muted. setDialogNotificationsSettings writes or removes that flag, then posts
 * notificationsSettingsUpdated so listeners read it again.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/** Per-account notification settings of dialogs. */
public class NotificationsController {
    public static final int SETTING_MUTE_FOREVER = 3;
    public static final int SETTING_MUTE_UNMUTE = 4;

    private static final NotificationsController[] instances = new NotificationsController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;

    public NotificationsController(int account) {
        this.currentAccount = account;
    }

    /**
     * Synchronized so that concurrent first calls for one account create a single controller; an
     * account outside the array's range throws.
     */
    public static synchronized NotificationsController getInstance(int account) {
        NotificationsController instance = instances[account];
        if (instance == null) {
            instances[account] = instance = new NotificationsController(account);
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        // Account 0 uses the file "Notifications", and other accounts append their number: account
        // 2 reads "Notifications2".
        return ApplicationLoader.applicationContext.getSharedPreferences("Notifications" + (currentAccount == 0 ? "" : currentAccount), Context.MODE_PRIVATE);
    }

    private static String key(long dialogId, long topicId) {
        // Dialog 100 with topic 0 gives "notify2_100", which covers the whole dialog; topic 5
        // gives "notify2_100_5".
        return "notify2_" + dialogId + (topicId != 0 ? "_" + topicId : "");
    }

    /** Whether the dialog (or its topic) is muted. */
    public boolean isMuted(long dialogId, long topicId) {
        return getPreferences().getInt(key(dialogId, topicId), 0) == 2;
    }

    /** SETTING_MUTE_FOREVER mutes the dialog, SETTING_MUTE_UNMUTE unmutes it. */
    public void setDialogNotificationsSettings(long dialogId, int setting, long topicId) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (setting == SETTING_MUTE_FOREVER) {
            editor.putInt(key(dialogId, topicId), 2);
        } else if (setting == SETTING_MUTE_UNMUTE) {
            editor.remove(key(dialogId, topicId));
        }
        editor.apply();
        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.notificationsSettingsUpdated);
    }
}
