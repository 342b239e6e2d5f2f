package app.clicks;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;

import app.pages.ResultStore;

/** Kind 16: a background lookup's list (request index) becomes the app-wide ResultStore list; listeners hear 331. */
public class DispatchRunnable implements Runnable {
    public final int index;
    public final Object result;
    public final int kind;

    public DispatchRunnable(int index, Object result, int kind) {
        this.index = index;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        ResultStore.items = (ArrayList) result;
        ResultStore.loading = false;
        NotificationCenter.getGlobalInstance().postNotificationName(331);
    }
}
