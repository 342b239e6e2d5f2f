package app.callbacks2;

import android.app.Activity;
import android.content.Context;

import com.rovegram.messenger.R;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * An account's stars (or, with ton, TON) balance and the star packs on sale (for itself or as a
 * gift), as last loaded from the server, and the purchases of stars packs.
 */
public class StarsController {
    private static final StarsController[] instances = new StarsController[AccountRegistry.MAX_ACCOUNT_COUNT];
    private static final StarsController[] tonInstances = new StarsController[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int currentAccount;
    public final boolean ton;
    public final TL_stars.StarsAmount balance = new TL_stars.StarsAmount();
    /** The star packs on sale, or null while not loaded. */
    public ArrayList<TL_stars.TL_starsTopupOption> options;
    /** The stars packs that can be given to a user, or null while not loaded. */
    public ArrayList<TL_stars.TL_starsGiftOption> giftOptions;
    /** The paid reaction waiting to be sent (it can still be undone), or null. */
    public PendingReaction pendingReaction;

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

    /** The transactions loaded so far (newest first), the offset of the next page (null: no more), the subscriptions. */
    public final ArrayList<TL_stars.TL_starsTransaction> transactions = new ArrayList<>();
    public String transactionsOffset;
    public final ArrayList<TL_stars.TL_starsSubscription> subscriptions = new ArrayList<>();
    public boolean balanceLoaded;
    private int balanceRequestId, transactionsRequestId, subscriptionsRequestId, optionsRequestId, giftOptionsRequestId;
    /** Raised by cancelPending: answers to requests sent before it are dropped. */
    private int generation;

    public TL_stars.StarsAmount getBalance() {
        return balance;
    }

    /**
     * Asks the server for the balance and the first page of transactions (unless already loaded and
     * not forced); starBalanceUpdated and starTransactionsLoaded follow on the UI thread.
     */
    public void loadBalance(boolean force) {
        if (balanceRequestId != 0 || balanceLoaded && !force) {
            return;
        }
        TL_stars.TL_payments_getStarsStatus req = new TL_stars.TL_payments_getStarsStatus();
        req.ton = ton;
        req.peer = new TLRPC.TL_inputPeerSelf();
        int sent = generation;
        balanceRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (sent != generation) {
                return;
            }
            balanceRequestId = 0;
            if (!(response instanceof TL_stars.TL_payments_starsStatus)) {
                return;
            }
            TL_stars.TL_payments_starsStatus status = (TL_stars.TL_payments_starsStatus) response;
            balanceLoaded = true;
            balance.amount = status.balance.amount;
            balance.nanos = status.balance.nanos;
            transactions.clear();
            transactions.addAll(status.history);
            transactionsOffset = status.next_offset;
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starBalanceUpdated);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starTransactionsLoaded);
        }));
    }

    /** Asks the server for the stars packs on sale; starOptionsLoaded follows. */
    public void loadOptions() {
        if (optionsRequestId != 0 || options != null) {
            return;
        }
        int sent = generation;
        optionsRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(new TL_stars.TL_payments_getStarsTopupOptions(), (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (sent != generation) {
                return;
            }
            optionsRequestId = 0;
            if (response instanceof TL_stars.TL_starsTopupOptions) {
                options = ((TL_stars.TL_starsTopupOptions) response).options;
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starOptionsLoaded);
            }
        }));
    }

    /** Asks the server for the stars packs that can be given to the user; starOptionsLoaded follows. */
    public void loadGiftOptions(TLRPC.InputUser user) {
        if (giftOptionsRequestId != 0 || giftOptions != null) {
            return;
        }
        TL_stars.TL_payments_getStarsGiftOptions req = new TL_stars.TL_payments_getStarsGiftOptions();
        req.flags |= 1;
        req.user_id = user;
        int sent = generation;
        giftOptionsRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (sent != generation) {
                return;
            }
            giftOptionsRequestId = 0;
            if (response instanceof Vector) {
                giftOptions = new ArrayList<>();
                for (Object option : ((Vector) response).objects) {
                    giftOptions.add((TL_stars.TL_starsGiftOption) option);
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starOptionsLoaded);
            }
        }));
    }

    /** Asks the server for the account's subscriptions; starSubscriptionsLoaded follows. */
    public void loadSubscriptions() {
        if (subscriptionsRequestId != 0) {
            return;
        }
        TL_stars.TL_payments_getStarsSubscriptions req = new TL_stars.TL_payments_getStarsSubscriptions();
        req.peer = new TLRPC.TL_inputPeerSelf();
        req.offset = "";
        int sent = generation;
        subscriptionsRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (sent != generation) {
                return;
            }
            subscriptionsRequestId = 0;
            if (response instanceof TL_stars.TL_payments_starsStatus) {
                subscriptions.clear();
                subscriptions.addAll(((TL_stars.TL_payments_starsStatus) response).subscriptions);
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starSubscriptionsLoaded);
            }
        }));
    }

    /** Whether any transactions of the type (0: all) are loaded. */
    public boolean hasTransactions(int type) {
        return !transactions.isEmpty();
    }

    /** Asks for the next page of transactions, if there is one and none is on its way; starTransactionsLoaded follows. */
    public void loadNext() {
        if (transactionsRequestId != 0 || transactionsOffset == null) {
            return;
        }
        TL_stars.TL_payments_getStarsTransactions req = new TL_stars.TL_payments_getStarsTransactions();
        req.ton = ton;
        req.peer = new TLRPC.TL_inputPeerSelf();
        req.offset = transactionsOffset;
        req.limit = 20;
        int sent = generation;
        transactionsRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (sent != generation) {
                return;
            }
            transactionsRequestId = 0;
            if (response instanceof TL_stars.TL_payments_starsStatus) {
                TL_stars.TL_payments_starsStatus page = (TL_stars.TL_payments_starsStatus) response;
                transactions.addAll(page.history);
                transactionsOffset = page.next_offset;
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.starTransactionsLoaded);
            }
        }));
    }

    /** Cancels the requests on their way (their answers are dropped). */
    public void cancelPending() {
        ConnectionsManager connections = ConnectionsManager.getInstance(currentAccount);
        for (int id : new int[]{balanceRequestId, transactionsRequestId, subscriptionsRequestId, optionsRequestId, giftOptionsRequestId}) {
            if (id != 0) {
                connections.cancelRequest(id, true);
            }
        }
        balanceRequestId = transactionsRequestId = subscriptionsRequestId = optionsRequestId = giftOptionsRequestId = 0;
        generation++;
    }

    public ArrayList<TL_stars.TL_starsTopupOption> getOptions() {
        return options;
    }

    /** Tells the user that payments are not available to the account. */
    public static void showPaymentsUnavailable(Context context, ActionBarHost resourcesProvider) {
        new AlertDialog.Builder(context).setTitle(LocaleController.getString(R.string.PaymentsUnavailableTitle)).setMessage(LocaleController.getString(R.string.PaymentsUnavailable)).show();
    }

    /** The colours of the screen a payment starts from (null: the app theme). */
    public static ActionBarHost getThemeResources() {
        BaseFragment fragment = LaunchActivity.getLastFragment();
        return fragment == null ? null : fragment.getResourceProvider();
    }

    /**
     * Buys a stars pack: asks the server for the payment form of the pack and pays it (payForm).
     * target names what the stars are for.
     */
    public void buyStars(Activity activity, TL_stars.TL_starsTopupOption option, Utilities.Callback2<Boolean, String> whenDone, Object target) {
        TLRPC.TL_inputStorePaymentStarsTopup purpose = new TLRPC.TL_inputStorePaymentStarsTopup();
        purpose.stars = option.stars;
        purpose.currency = option.currency;
        purpose.amount = option.amount;
        TLRPC.TL_inputInvoiceStars invoice = new TLRPC.TL_inputInvoiceStars();
        invoice.purpose = purpose;
        TLRPC.TL_payments_getPaymentForm form = new TLRPC.TL_payments_getPaymentForm();
        form.invoice = invoice;
        ConnectionsManager.getInstance(currentAccount).sendRequest(form, (response, error) -> AndroidUtilities.runOnUIThread(() -> payForm(response, error, option.store_product, whenDone)));
    }

    /**
     * Pays a payment form the server gave. A form in stars is sent back (payments.sendStarsForm)
     * and the server takes it from the balance; a form in money goes to the store as productId.
     * whenDone gets (true, null) only when the server took the payment, else (false, the error text).
     */
    public void payForm(TLObject form, TLRPC.TL_error error, String productId, Utilities.Callback2<Boolean, String> whenDone) {
        if (form instanceof TLRPC.TL_payments_paymentFormStarGift) {
            TLRPC.TL_payments_sendStarsForm req = new TLRPC.TL_payments_sendStarsForm();
            req.form_id = ((TLRPC.TL_payments_paymentFormStarGift) form).form_id;
            ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, sendError) -> AndroidUtilities.runOnUIThread(() -> {
                boolean paid = response instanceof TLRPC.TL_payments_paymentResult;
                if (paid) {
                    loadBalance(true);
                }
                whenDone.run(paid, sendError == null ? null : sendError.text);
            }));
        } else if (form instanceof TLRPC.TL_payments_paymentForm) {
            app.billing.ProductBuilder builder = new app.billing.ProductBuilder(1);
            builder.productType = "inapp";
            builder.productId = productId;
            // Details of a product are no purchase: whatever the store answers, nothing is paid here.
            BillingController.getInstance().queryProducts(Collections.singletonList(builder.build()), (result, details) -> AndroidUtilities.runOnUIThread(() -> whenDone.run(false, result.debugMessage)));
        } else {
            whenDone.run(false, error == null ? null : error.text);
        }
    }
}
