/*
 * Stand-in for androidx.core NotificationCompat.Builder (shrunk name e0.r_2), which is not on Maven Central.
 * Fields: F = the Notification being built, e/f = title/text, g = content intent, j = priority.
 * Methods: d = limit a CharSequence's length, h = set a Notification flag, l = progress, a = add an action,
 * b = build. Builds through android.app.Notification.Builder.
 */
package e0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;

import java.util.ArrayList;

public class r_2 {

    public final Notification F = new Notification();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int j;

    private final Context context;
    private final String channelId;
    private int progressMax;
    private int progress;
    private boolean progressIndeterminate;
    private final ArrayList<Notification.Action> actions = new ArrayList<>();

    public r_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        F.when = System.currentTimeMillis();
    }

    public static CharSequence d(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }

    public void h(int flag, boolean on) {
        if (on) {
            F.flags |= flag;
        } else {
            F.flags &= ~flag;
        }
    }

    public r_2 l(int max, int progress, boolean indeterminate) {
        progressMax = max;
        this.progress = progress;
        progressIndeterminate = indeterminate;
        return this;
    }

    public r_2 a(int icon, PendingIntent intent, CharSequence title) {
        actions.add(new Notification.Action.Builder(Icon.createWithResource(context, icon), title, intent).build());
        return this;
    }

    @SuppressWarnings("deprecation")
    public Notification b() {
        // Only F's icon, time and three flags reach the platform builder, while NotificationCompat
        // also carries F's sound, vibration, lights and delete intent; every F flag is ORed back
        // in after build.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(F.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setWhen(F.when)
                .setPriority(j)
                .setOngoing((F.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((F.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((F.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        if (progressMax != 0 || progressIndeterminate) {
            builder.setProgress(progressMax, progress, progressIndeterminate);
        }
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        Notification n = builder.build();
        n.flags |= F.flags;
        return n;
    }
}
