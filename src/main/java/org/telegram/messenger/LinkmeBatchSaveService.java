/*
 * Runs queued batch-save jobs inside a foreground service. The jobs live in a static map that
 * outlives any one service instance. startTask registers a job with its start and cancel
 * callbacks, records a pending entry for the account and starts the service. Each onStartCommand
 * handles a cancel or retry action from the notification, then runs the start callback of every
 * job not yet started. The service stops itself once the map is empty. onDestroy cancels and
 * unregisters the jobs bound to the dying instance and tells each affected account that its
 * pending saves changed.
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
import android.widget.Toast;

import com.rovegram.messenger.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.telegram.ui.LaunchActivity;

public class LinkmeBatchSaveService extends Service {

    /**
     * The completion notification that a retry cancels uses its own id, so it stays apart from the
     * foreground progress notification.
     */
    private static final int NOTIFICATION_ID = 18011;
    private static final int COMPLETION_NOTIFICATION_ID = 18012;
    private static final String CHANNEL_ID = "linkme_batch_save";
    /**
     * Actions sent back through the notification PendingIntents; createActionIntent gives cancel
     * request code 1 and any other action 2.
     */
    private static final String ACTION_CANCEL = "cancel";
    private static final String ACTION_RETRY = "retry";

    // Queued and running batch tasks, keyed by task id.
    public static final LinkedHashMap<Integer, BatchSaveTask> tasks = new LinkedHashMap<>();
    /**
     * Runnables re-run by the retry action; onStartCommand copies and clears this list before
     * running them, so any retry queued while they run lands in the emptied list rather than the
     * copy being iterated.
     */
    public static final ArrayList<Runnable> retryQueue = new ArrayList<>();
    /**
     * Ids start at 1, so the 0 that startTask returns on failure never matches a real task.
     */
    public static int nextId = 1;
    /**
     * Aggregate counters; they reset to 0 when a task arrives while the service is idle, and on
     * every retry.
     */
    public static int totalCount;
    public static int doneCount;
    public static LinkmeBatchSaveService instance;
    public int startId;
    public long timestamp;

    /**
     * A negative accountId means no account: userId stays 0, and no pending entry or account
     * notification is made. Returns the new task id, or 0 when starting the service throws.
     */
    public static int startTask(int accountId, int totalCount, SaveTarget start, SaveTarget cancel) {
        // Idle means no queued task and no pending retry; otherwise a new task adds to the running
        // totals instead of restarting them.
        if (tasks.isEmpty() && retryQueue.isEmpty()) {
            doneCount = 0;
            LinkmeBatchSaveService.totalCount = 0;
        }
        int taskId = nextId++;
        BatchSaveTask task = new BatchSaveTask();
        task.accountId = accountId;
        task.userId = accountId >= 0 ? AccountRegistry.getInstance(accountId).getClientUserId() : 0L;
        task.totalCount = totalCount;
        task.onStart = start;
        task.onCancel = cancel;
        // The task must be in the map before the service starts, because onStartCommand finds work
        // only by scanning the map for tasks not yet started.
        tasks.put(taskId, task);
        try {
            Intent intent = new Intent(ApplicationLoader.applicationContext, LinkmeBatchSaveService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                ApplicationLoader.applicationContext.startForegroundService(intent);
            } else {
                ApplicationLoader.applicationContext.startService(intent);
            }
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.formatString(null, null, R.string.LinkmeSaveQueued, totalCount), Toast.LENGTH_SHORT).show();
            if (accountId >= 0) {
                PendingSaveInfo info = new PendingSaveInfo();
                info.accountId = accountId;
                info.count = totalCount;
                // The pending entry shares the task id as its key, which is how onDestroy finds
                // and removes it.
                PendingSaveRegistry.pending.put(taskId, info);
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.pendingSaveUpdated);
            }
            return taskId;
        } catch (Exception e) {
            // Rolls back the registration so that a later service start never runs the start
            // callback of a task that was reported as failed.
            tasks.remove(taskId);
            FileLog.e(e);
            Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString(R.string.LinkmeSaveServiceDenied, null), Toast.LENGTH_LONG).show();
            return 0;
        }
    }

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
                    CHANNEL_ID,
                    LocaleController.getString(R.string.LinkmeSaveServiceTitle, null),
                    NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            nm.createNotificationChannel(channel);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        this.startId = startId;
        // Entered on every start command, even one that stops at once below, because a service
        // launched with startForegroundService must promptly call startForeground.
        startForeground(NOTIFICATION_ID, buildNotification());

        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            // Iterates over a copy because the cancel callbacks may remove tasks from the map.
            ArrayList<BatchSaveTask> tmp = new ArrayList<>(tasks.values());
            for (BatchSaveTask task : tmp) {
                task.onCancel.run();
            }
        } else if (intent != null && ACTION_RETRY.equals(intent.getAction())) {
            ArrayList<Runnable> retries = new ArrayList<>(retryQueue);
            retryQueue.clear();
            // Progress restarts from zero so that it counts only the retried work.
            doneCount = 0;
            totalCount = 0;
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(CHANNEL_ID, COMPLETION_NOTIFICATION_ID);
            if (retries.isEmpty()) {
                Toast.makeText(this, LocaleController.getString(R.string.LinkmeSaveServiceNoFailedLinks, null), Toast.LENGTH_LONG).show();
            }
            for (Runnable retry : retries) {
                retry.run();
            }
        }

        // Start every task that has not been started yet and bind it to this service instance.
        ArrayList<BatchSaveTask> tmp = new ArrayList<>(tasks.values());
        for (BatchSaveTask task : tmp) {
            // The started flag makes each onStart run once, even though every start command
            // rescans the whole map.
            if (!task.started) {
                task.started = true;
                task.service = this;
                task.onStart.run();
            }
        }

        // stopSelf(startId) stops only if this is the newest start request, so a startTask that
        // arrives meanwhile keeps the service running.
        if (tasks.isEmpty()) {
            stopForeground(true);
            stopSelf(startId);
        }
        // Not sticky: the work lives only in static memory, so a recreated service would have
        // nothing to resume.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTimeout(int startId, int type) {
        // The system's foreground time limit was reached, so every task is cancelled, whichever
        // instance it is bound to.
        ArrayList<BatchSaveTask> tmp = new ArrayList<>(tasks.values());
        for (BatchSaveTask task : tmp) {
            task.onCancel.run();
        }
        stopForeground(true);
        stopSelf();
    }

    public final Notification buildNotification() {
        // Sums over the tasks still in the map; for example, tasks of 10 and 5 items with 4 and 0
        // done give the text 4 of 15.
        int activeTotal = 0;
        int activeDone = 0;
        for (BatchSaveTask task : tasks.values()) {
            activeTotal += task.totalCount;
            activeDone += task.doneCount;
        }
        e0.r_2 builder = createBuilder();
        builder.e = e0.r_2.d(LocaleController.getString(R.string.LinkmeSaveServiceTitle, null));
        builder.f = e0.r_2.d(LocaleController.formatString(null, null, R.string.LinkmeSaveServiceProgress, activeDone, activeTotal));
        // The maximum passed is at least 1, even when every task has zero items.
        builder.l(Math.max(1, activeTotal), activeDone, false);
        builder.h(2, true);
        String cancelText = LocaleController.getString(R.string.Cancel, null);
        builder.a(R.drawable.msg_close, createActionIntent(ACTION_CANCEL), cancelText);
        return builder.b();
    }

    public final PendingIntent createActionIntent(String actionName) {
        Intent intent = new Intent(this, LinkmeBatchSaveService.class).setAction(actionName);

        int requestCode = actionName.equals(ACTION_CANCEL) ? 1 : 2;
        if (Build.VERSION.SDK_INT >= 26) {
            // On API 26+ the action starts the service as a foreground service, the same way
            // startTask does.
            return PendingIntent.getForegroundService(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public final e0.r_2 createBuilder() {
        Intent launcherIntent = new Intent(this, LaunchActivity.class)
                .setAction("org.telegram.linkme.BATCH_SAVE")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        e0.r_2 builder = new e0.r_2(this, CHANNEL_ID);
        builder.F.icon = R.drawable.notification;
        // Request code 18011 keeps this activity intent apart from the PendingIntents built for
        // the actions.
        builder.g = PendingIntent.getActivity(this, 18011, launcherIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.h(8, true);
        builder.j = -1;
        return builder;
    }

    @Override
    public final void onDestroy() {
        // Only tasks bound to this instance are cancelled; a task queued but not yet started has
        // no service and waits for the next instance.
        ArrayList<BatchSaveTask> tmp = new ArrayList<>(tasks.values());
        for (BatchSaveTask task : tmp) {
            if (task.service == this) {
                task.onCancel.run();
            }
        }

        // A second pass after the callbacks: tasks still bound here are dropped, and each removed
        // pending entry triggers pendingSaveUpdated on its own account.
        ArrayList<Map.Entry<Integer, BatchSaveTask>> logs = new ArrayList<>(tasks.entrySet());
        for (Map.Entry<Integer, BatchSaveTask> task : logs) {
            if (task.getValue().service == this) {
                tasks.remove(task.getKey());
                PendingSaveInfo remove = PendingSaveRegistry.pending.remove(task.getKey());
                if (remove != null) {
                    NotificationCenter.getInstance(remove.accountId).postNotificationName(NotificationCenter.pendingSaveUpdated);
                }
            }
        }

        // Cleared only if it still points here, since a newer instance may already have replaced
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
