package app.clicks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.c4_2;

/**
 * Filters a search screen's items (on a background queue) by query: an item matches when its name in
 * names (item → name) contains the query, case ignored. The matches reach the screen on the UI
 * thread while token is still its current search.
 */
public class FilterTask implements Runnable {
    public final c4_2 screen;
    public final ArrayList items;
    public final HashMap names;
    public final String query;
    public final int token;

    public FilterTask(c4_2 screen, ArrayList items, HashMap names, String query, int token) {
        this.screen = screen;
        this.items = items;
        this.names = names;
        this.query = query;
        this.token = token;
    }

    @Override
    public void run() {
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        ArrayList<Object> found = new ArrayList<>();
        for (Object item : items) {
            Object name = names.get(item);
            if (name != null && name.toString().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(item);
            }
        }
        AndroidUtilities.runOnUIThread(() -> {
            if (screen.J0 == token) {
                screen.searchResults = found;
            }
        });
    }
}
