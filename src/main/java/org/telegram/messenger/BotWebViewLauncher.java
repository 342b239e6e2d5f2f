package org.telegram.messenger;

/**
 * Opens bot web views for an account: open(dialogId, botId, queryId, silent). The web view itself is
 * not part of this app's build: the last request is kept.
 */
public class BotWebViewLauncher {
    private static final java.util.HashMap<Integer, BotWebViewLauncher> instances = new java.util.HashMap<>();

    public final int account;
    public long dialogId;
    public long botId;
    public long queryId;

    private BotWebViewLauncher(int account) {
        this.account = account;
    }

    public static synchronized BotWebViewLauncher getInstance(int account) {
        BotWebViewLauncher instance = instances.get(account);
        if (instance == null) instances.put(account, instance = new BotWebViewLauncher(account));
        return instance;
    }

    public void open(long dialogId, long botId, long queryId, boolean silent) {
        this.dialogId = dialogId;
        this.botId = botId;
        this.queryId = queryId;
    }
}
