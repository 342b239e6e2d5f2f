package groupcall;

/** The search field over a group call's list; a search waits in pendingSearch until it runs. */
public class SearchField {
    public final SearchableList list;
    public Runnable pendingSearch;

    public SearchField(SearchableList list) {
        this.list = list;
    }
}
