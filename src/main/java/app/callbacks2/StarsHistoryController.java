package app.callbacks2;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_stars;

/** The stars history of an account by tab (0 all, 1 incoming, 2 outgoing): pages loaded, next offsets, the balance. */
public class StarsHistoryController {
    public final int currentAccount;
    public final boolean[] hasItems = new boolean[3];
    public final boolean[] loading = new boolean[3];
    public final boolean[] endReached = new boolean[3];
    public final String[] nextOffsets = new String[3];
    public final ArrayList[] transactions = {new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
    public TL_stars.StarsAmount balance = new TL_stars.StarsAmount();

    public StarsHistoryController(int account) {
        currentAccount = account;
    }

    public void setBalance(TL_stars.StarsAmount balance) {
        if (balance != null) this.balance = balance;
    }
}
