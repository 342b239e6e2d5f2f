package app.boosts;

import java.util.ArrayList;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/** Boost requests of the selected account. */
public final class BoostRepository {

    private BoostRepository() {
    }

    /** Several boost slots (and moving them between chats) come with premium. */
    public static boolean isMultiBoostsAvailable() {
        return AccountRegistry.getInstance(AccountRegistry.selectedAccount).isPremium();
    }

    /**
     * Boosts the chat (positive id) with the given slots; the account's new slots reach onDone, an
     * error reaches onError, both on the UI thread.
     */
    public static void applyBoost(long chatId, ArrayList slots, Utilities.Callback<TL_stories.TL_premium_myBoosts> onDone, Utilities.Callback onError) {
        int account = AccountRegistry.selectedAccount;
        TL_stories.TL_premium_applyBoost request = new TL_stories.TL_premium_applyBoost();
        for (Object slot : slots) {
            request.slots.add((Integer) slot);
        }
        request.peer = MessagesController.getInstance(account).getInputPeer(-chatId);
        ConnectionsManager.getInstance(account).sendRequest(request, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TL_stories.TL_premium_myBoosts) {
                if (onDone != null) onDone.run((TL_stories.TL_premium_myBoosts) response);
            } else if (onError != null) {
                onError.run(error);
            }
        }));
    }
}
