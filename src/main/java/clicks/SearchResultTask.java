package clicks;

import java.util.ArrayList;

import inline.SearchSession;

/**
 * Hands a search's results to its session on the UI thread (kind 27): results of an older query
 * than the session's newest (index) are dropped.
 */
public final class SearchResultTask implements Runnable {
    public final SearchSession session;
    public final int index;
    public final ArrayList users;
    public final ArrayList names;
    public final ArrayList contacts;
    public final int kind;

    public SearchResultTask(SearchSession session, int index, ArrayList users, ArrayList names, ArrayList contacts, int kind) {
        this.session = session;
        this.index = index;
        this.users = users;
        this.names = names;
        this.contacts = contacts;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (index != session.lastIndex) {
            return;
        }
        session.users = users;
        session.names = names;
        session.contacts = contacts;
        if (session.onResults != null) {
            session.onResults.run();
        }
    }
}
