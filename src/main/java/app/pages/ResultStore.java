package app.pages;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;

/** A list loaded in the background and shared app-wide; {@link #loading} is set while a load runs. */
public final class ResultStore {
    public static ArrayList items;
    public static boolean loading;

    /** Drops the loaded list so it is loaded again; listeners hear notification 331. */
    public static void refresh() {
        items = null;
        loading = false;
        NotificationCenter.getGlobalInstance().postNotificationName(331);
    }
}
