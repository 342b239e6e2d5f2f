/*
 * Runs the single ChatExportTask.current under a foreground service. start() launches the service.
 * Each onStartCommand binds to the current task and subscribes to its account's chatTaskUpdated.
 * It then shows progress and either cancels the task on a matching cancel action or starts a task
 * that is active but not yet running. Each update rebuilds the notification. Once the task is no
 * longer active, the foreground notification is dropped, a final one is posted under a separate id
 * and the service stops. A timeout, or destruction while the task is still active, fails the task.
 */
package org.telegram.messenger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.rovegram.messenger.R;

import org.telegram.ui.LaunchActivity;

/**
 * Foreground service for the single ChatExportTask.current. It listens for chatTaskUpdated on that
 * task's account.
 */
public class LinkmeChatTaskService extends Service implements NotificationCenter.NotificationCenterDelegate {

    /**
     * The task this instance last observed; it is kept so that the observer can be removed from
     * the right account when the current task changes or the service is destroyed.
     */
    public ChatExportTask task;

    /**
     * Returns false only if starting the service throws; true does not mean the task has begun.
     */
    public static boolean start() {
        try {
            Intent intent = new Intent(ApplicationLoader.applicationContext, LinkmeChatTaskService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                ApplicationLoader.applicationContext.startForegroundService(intent);
            } else {
                ApplicationLoader.applicationContext.startService(intent);
            }
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
    }

    public static LinkmeChatTaskService instance;

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    "linkme_chat_tasks",
                    LocaleController.getString(R.string.LinkmeChatTaskServiceTitle, null),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ChatExportTask current = ChatExportTask.current;
        if (current == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Unsubscribes from the previous task's account before switching, so that no account is
        // left with a stale observer.
        if (task != null) {
            NotificationCenter.getInstance(task.accountId).removeObserver(this, NotificationCenter.chatTaskUpdated);
        }
        task = current;
        NotificationCenter.getInstance(current.accountId).addObserver(this, NotificationCenter.chatTaskUpdated);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(18022);
        startForeground(18021, buildNotification(current));

        // The cancel action only applies to the task it was created for.
        if (intent != null && "cancel".equals(intent.getAction()) && intent.getLongExtra("token", -1) == current.token) {
            current.cancel();
        } else if (!current.running && ExportStates.isActive(current.state)) {
            current.running = true;
            if (!current.canRun()) {
                current.cancel();
            } else if (current.cooldownUntil > System.currentTimeMillis()) {
                current.pauseForFlood(current.cooldownUntil - System.currentTimeMillis());
            } else {
                current.fetchNextPage();
            }
        }
        updateNotification();
        return START_NOT_STICKY;
    }

    @Override
    public final void didReceivedNotification(int id, int account, Object... args) {
        ChatExportTask current = ChatExportTask.current;
        // The observer is registered per account, so both the account and the current task are
        // checked before refreshing.
        if (id == NotificationCenter.chatTaskUpdated && current != null && current.accountId == account) {
            updateNotification();
        }
    }

    @Override
    public final void onTimeout(int startId, int type) {
        ChatExportTask current = ChatExportTask.current;
        if (current != null) {
            current.fail(LocaleController.getString(R.string.LinkmeTaskFailedServiceDenied, null));
        }
        stopForeground(true);
        stopSelf();
    }

    public final void updateNotification() {
        ChatExportTask current = ChatExportTask.current;
        if (current == null) {
            stopForeground(true);
            stopSelf();
            return;
        }
        try {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // While the task is active, 18021 is updated in place. Otherwise stopForeground(true)
            // removes that notification, and the final state is posted under 18022 so that it
            // remains after the service stops.
            if (ExportStates.isActive(current.state)) {
                nm.notify(18021, buildNotification(current));
            } else {
                stopForeground(true);
                nm.notify(18022, buildNotification(current));
                stopSelf();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public final Notification buildNotification(ChatExportTask item) {
        Intent launcherIntent = new Intent(this, LaunchActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launcherIntent.setAction("org.telegram.linkme.CHAT_TASK");
        launcherIntent.putExtra("currentAccount", item.accountId);

        e0.r_2 builder = new e0.r_2(this, "linkme_chat_tasks");
        builder.F.icon = R.drawable.notification;
        builder.e = e0.r_2.d(item.title);
        builder.f = e0.r_2.d(item.getStatusText());
        builder.h(8, true);
        builder.j = -1;
        builder.g = PendingIntent.getActivity(this, 18021, launcherIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        if (ExportStates.isActive(item.state)) {
            // States 1 and 3 use an indeterminate bar; the other active states show doneCount of
            // totalCount, with the maximum at least 1.
            boolean indeterminate = item.state == 1 || item.state == 3;
            builder.h(2, true);
            builder.l(Math.max(1, item.totalCount), item.doneCount, indeterminate);
            // The cancel intent carries the task's token, which onStartCommand compares before
            // cancelling.
            Intent cancel = new Intent(this, LinkmeChatTaskService.class)
                    .setAction("cancel")
                    .putExtra("token", item.token);
            builder.a(R.drawable.msg_close, PendingIntent.getService(this, 18021, cancel, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT), LocaleController.getString(R.string.Cancel, null));
        } else {
            builder.h(16, true);
        }
        return builder.b();
    }

    @Override
    public final void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        if (task != null) {
            NotificationCenter.getInstance(task.accountId).removeObserver(this, NotificationCenter.chatTaskUpdated);
        }
        // Destroying the service while the task is still active fails it, so the task is not left
        // marked active with nothing driving it.
        if (task != null && ExportStates.isActive(task.state)) {
            task.fail(LocaleController.getString(R.string.LinkmeTaskFailedServiceDenied, null));
        }
        task = null;
        super.onDestroy();
    }
}
