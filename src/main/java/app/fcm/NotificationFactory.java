/*
 * Turns an incoming push message, read through the TaggedDelegate, into a NotificationInfo holding
 * a NotificationBuilder and a posting tag; nothing is posted here. The channel, title, body, icon,
 * tap action and tag are set in turn from the message's keys, with fallbacks where a key is empty.
 */
package app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;

import app.delegate.TaggedDelegate;
import app.notification.NotificationBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.rovegram.messenger.R;

/**
 * Builds the notification a push message describes: title and body (localised when the message
 * names string resources), the channel, a tap that opens the app, and the tag ("gcm.n.tag", else
 * one of its own so messages do not replace each other).
 */
public final class NotificationFactory {
    public static final String FALLBACK_CHANNEL = "fcm_fallback_notification_channel";

    private NotificationFactory() {
    }

    public static NotificationInfo create(FirebaseMessagingService service, TaggedDelegate params) {
        Resources resources = service.getResources();
        String packageName = service.getPackageName();
        String channelId = params.getString("gcm.n.android_channel_id");
        NotificationManager manager = (NotificationManager) service.getSystemService("notification");
        // Falls back when the message names no channel, or names one the app never registered. The
        // fallback channel is created only if it does not exist yet, with default importance, and
        // is reused afterwards.
        if (TextUtils.isEmpty(channelId) || manager.getNotificationChannel(channelId) == null) {
            channelId = FALLBACK_CHANNEL;
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(new NotificationChannel(channelId, "Misc", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        NotificationBuilder notification = new NotificationBuilder(service, channelId);
        String title = params.getLocalizedString(resources, packageName, "gcm.n.title");
        if (!TextUtils.isEmpty(title)) {
            notification.builder.setContentTitle(title);
        }
        String body = params.getLocalizedString(resources, packageName, "gcm.n.body");
        if (!TextUtils.isEmpty(body)) {
            notification.builder.setContentText(body);
        }
        notification.builder.setSmallIcon(R.drawable.notification);
        notification.builder.setAutoCancel(true);
        // getLaunchIntentForPackage returns null when the package has no launcher activity, and
        // the notification then gets no tap action.
        Intent launch = service.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The request code comes from uptime cast to int, so successive notifications normally
            // get distinct PendingIntents instead of replacing each other's; FLAG_ONE_SHOT lets
            // each intent fire once.
            notification.builder.setContentIntent(PendingIntent.getActivity(service, (int) SystemClock.uptimeMillis(), launch,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_ONE_SHOT));
        }
        String tag = params.getString("gcm.n.tag");
        if (TextUtils.isEmpty(tag)) {
            // Untagged messages get a tag from uptime. For example, two arriving a few
            // milliseconds apart post as separate notifications instead of the second replacing
            // the first.
            tag = "FCM-Notification:" + SystemClock.uptimeMillis();
        }
        return new NotificationInfo(notification, tag);
    }
}
