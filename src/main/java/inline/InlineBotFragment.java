package inline;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.camera.DeferredTask;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.BotInlineCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The suggestion list under the chat input: inline bot results of the current query (a page at a time), or one
 * of the other suggestion kinds (hashtags, commands, usernames, mentions, emoji, stickers, quick replies).
 */
public class InlineBotFragment {

    /** Watches the list rows: one changed, a range inserted, or everything replaced. */
    public interface ResultsObserver {
        void onChanged(int position);

        void onInserted(int start, int count);

        void onReset();
    }

    public final int currentAccount;
    public final long dialogId;
    public BotInlineCallback callback;
    public ResultsObserver observer;
    public String currentQuery;
    public int requestId;
    public String nextOffset;
    public TLRPC.TL_inlineBotSwitchPM switchPm;
    public TLRPC.TL_inlineBotWebView switchWebView;
    public ArrayList<TLRPC.BotInlineResult> inlineResults;
    public boolean galleryMode;
    public Runnable pendingTask;
    public ArrayList<Object> hashtagResults;
    public ArrayList<Object> commandResults;
    public ArrayList<Object> usernameResults;
    public ArrayList<Object> mentionResults;
    public ArrayList<Object> emojiResults;
    public ArrayList<Object> stickerResults;
    public ArrayList<Object> quickReplyResults;
    public ArrayList<Object> commandHelps;
    public HashMap<Long, Object> usernameMap;
    public ArrayList<Object> suggestionResults;
    public boolean searchingStickers;

    public InlineBotFragment(int currentAccount, long dialogId) {
        this.currentAccount = currentAccount;
        this.dialogId = dialogId;
    }

    /** The key a bot's answer to a query is cached under. */
    public String cacheKey(TLRPC.User bot, String query, String offset) {
        return dialogId + "_" + bot.id + "_" + query + "_" + offset;
    }

    /**
     * Asks for the bot's results of query from offset: from the local cache first (useCache), else from the server;
     * the answer is applied on the UI thread (DeferredTask kind 2) if the query is still the current one.
     */
    public void searchBotResults(boolean useCache, TLRPC.User bot, String query, String offset) {
        currentQuery = query;
        MessagesStorage storage = MessagesStorage.getInstance(currentAccount);
        String key = cacheKey(bot, query, offset);
        if (useCache) {
            storage.storageQueue.postRunnable(() -> {
                TLRPC.TL_messages_botResults cached = storage.getBotCache(key);
                AndroidUtilities.runOnUIThread(new DeferredTask(this, query, true, cached, bot, offset, storage, key));
            });
            return;
        }
        if (callback != null) {
            callback.onSearchProgress(true);
        }
        TLRPC.TL_messages_getInlineBotResults req = new TLRPC.TL_messages_getInlineBotResults();
        req.bot = MessagesController.getInstance(currentAccount).getInputUser(bot.id);
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        req.query = query;
        req.offset = offset;
        requestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) ->
                AndroidUtilities.runOnUIThread(new DeferredTask(this, query, false, error == null ? response : null, bot, offset, storage, key)));
    }

    public void notifyResultChanged(int position) {
        if (observer != null) {
            observer.onChanged(position);
        }
    }

    public void notifyResultsInserted(int start, int count) {
        if (observer != null) {
            observer.onInserted(start, count);
        }
    }

    public void notifyResultsReset() {
        if (observer != null) {
            observer.onReset();
        }
    }
}
