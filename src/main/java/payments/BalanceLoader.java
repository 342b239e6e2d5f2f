package payments;

import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.tl.TL_stars;

/** An account's star balance as last loaded (zero until known); testnet selects the test balance. */
public final class BalanceLoader {

    private static final BalanceLoader[] instances = new BalanceLoader[AccountRegistry.MAX_ACCOUNT_COUNT * 2];

    private final TL_stars.StarsAmount balance = new TL_stars.StarsAmount();

    public static BalanceLoader getInstance(int account, boolean testnet) {
        int index = account * 2 + (testnet ? 1 : 0);
        synchronized (instances) {
            if (instances[index] == null) {
                instances[index] = new BalanceLoader();
            }
            return instances[index];
        }
    }

    public TL_stars.StarsAmount getBalance() {
        return balance;
    }
}
