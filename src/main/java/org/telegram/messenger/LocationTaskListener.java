/*
 * Turns a Play services Task result into ValueConsumer calls. Kind 0 passes the resulting Location
 * on success and stays silent when the task failed. Any other kind reports 0 when getResult
 * succeeds. If getResult throws f_2, status 6 maps to 1 and status 8502 to 2.
 */
package org.telegram.messenger;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import functional.ValueConsumer;

public final class LocationTaskListener implements OnCompleteListener {
    public final int kind;
    public final ValueConsumer callback;

    public LocationTaskListener(ValueConsumer consumer, int i) {
        this.kind = i;
        this.callback = consumer;
    }

    @Override
    public void onComplete(Task task) {

        switch (kind) {
            case 0:
                if (task.getException() == null) {
                    Location location = (Location) task.getResult();
                    callback.accept(location);
                    return;
                }
                return;
            default:
                ValueConsumer cb = this.callback;
                try {
                    ((Task<?>) task).getResult(com.google.android.gms.common.api.f_2.class);
                    cb.accept(0);
                } catch (com.google.android.gms.common.api.f_2 e) {
                    int statusCode = e.getStatusCode();
                    // Other status codes produce no callback at all.
                    if (statusCode == 6) {
                        cb.accept(1);
                    } else if (statusCode == 8502) {
                        cb.accept(2);
                    }
                }
        }
    }
}
