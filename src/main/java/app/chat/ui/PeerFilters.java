package app.chat.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Filters over a peer selector's rules. */
public final class PeerFilters {

    private PeerFilters() {
    }

    /** The rules the filter of the given kind keeps; kind 1 keeps every rule that is set. */
    public static Iterable<Object> filter(int kind, Collection<Object> rules) {
        ArrayList<Object> kept = new ArrayList<>();
        for (Object rule : rules) {
            if (rule != null) {
                kept.add(rule);
            }
        }
        return kept;
    }

    public static List<Object> toList(Iterable<Object> items) {
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}
