package inline;

import java.util.ArrayList;

/**
 * One contact search (DeferredAction kind 6): what an empty query shows, whether the account's
 * own user is listed, the phone-book entries built on its first query, and the results of its
 * newest query (index), which onResults is told about.
 */
public class SearchSession {
    public ArrayList defaultContacts = new ArrayList();
    public boolean allowSelf;
    public ArrayList<SearchEntry> searchEntries;
    public int lastIndex;
    public ArrayList users = new ArrayList();
    public ArrayList names = new ArrayList();
    public ArrayList contacts = new ArrayList();
    public Runnable onResults;
}
