package app.callbacks2;

import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.tl.TL_stars;

import java.util.ArrayList;

/**
 * An account's stars (or, with ton, TON) balance and the star packs on sale, as last loaded from
 * the server.
 */
public class StarsController {
    private static final StarsController[] instances = new StarsController[AccountRegistry.MAX_ACCOUNT_COUNT];
    private static final StarsController[] tonInstances = new StarsController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final boolean ton;
    public final TL_stars.StarsAmount balance = new TL_stars.StarsAmount();
    /** The star packs on sale, or null while not loaded. */
    public ArrayList<TL_stars.TL_starsTopupOption> options;

    private StarsController(int account, boolean ton) {
        this.currentAccount = account;
        this.ton = ton;
    }

    public static synchronized StarsController getInstance(int account, boolean ton) {
        StarsController[] array = ton ? tonInstances : instances;
        if (array[account] == null) {
            array[account] = new StarsController(account, ton);
        }
        return array[account];
    }

    public TL_stars.StarsAmount getBalance() {
        return balance;
    }

    public ArrayList<TL_stars.TL_starsTopupOption> getOptions() {
        return options;
    }
}
