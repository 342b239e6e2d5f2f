package search;

/** The account's recent searches, kept in the search_recent table. */
public class RecentSearchStore {
    public final int currentAccount;

    public RecentSearchStore(int currentAccount) {
        this.currentAccount = currentAccount;
    }
}
