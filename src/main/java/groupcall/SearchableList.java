package groupcall;

import java.util.ArrayList;

/** A list of names filtered by a query; refresh recomputes what is shown. */
public class SearchableList {

    /** The query the list is filtered by (lower-cased; empty shows all). */
    public static class Filter {
        public String query = "";
    }

    public final ArrayList<String> items = new ArrayList<>();
    public final ArrayList<String> shown = new ArrayList<>();
    public final Filter filter = new Filter();
    public boolean loading;

    /** Shows the items whose lower-cased text contains the query. */
    public static void refresh(SearchableList list) {
        list.shown.clear();
        String query = list.filter.query == null ? "" : list.filter.query;
        for (String item : list.items) {
            if (query.isEmpty() || item.toLowerCase().contains(query)) {
                list.shown.add(item);
            }
        }
    }
}
