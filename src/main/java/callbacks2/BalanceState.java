package callbacks2;

import java.util.HashMap;

import payments.Currency;

import org.telegram.tgnet.tl.TL_stars;

/** An account's balance in one currency: loaded once the server told it; rawBalance as the server sent it. */
public class BalanceState {
    private static final HashMap<String, BalanceState> states = new HashMap<>();

    public final int currentAccount;
    public final Currency currency;
    public boolean loaded;
    public TL_stars.StarsAmount balance;

    private BalanceState(int currentAccount, Currency currency) {
        this.currentAccount = currentAccount;
        this.currency = currency;
        balance = currency == Currency.TON ? new TL_stars.TL_starsTonAmount() : new TL_stars.StarsAmount();
    }

    public static synchronized BalanceState get(int account, Currency currency) {
        return states.computeIfAbsent(account + ":" + currency, k -> new BalanceState(account, currency));
    }

    public TL_stars.StarsAmount rawBalance() {
        return balance;
    }

    /** Sets the balance as loaded (whole stars, or nanotons). */
    public void set(long amount) {
        balance.amount = amount;
        loaded = true;
    }
}
