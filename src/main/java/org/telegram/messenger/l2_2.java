package org.telegram.messenger;

/**
 * Opens bot web views for an account: c(dialogId, botId, queryId, silent). The web view itself is
 * not part of this app's build: the last request is kept.
 */
public class l2_2 {
    private static final java.util.HashMap<Integer, l2_2> instances = new java.util.HashMap<>();

    public final int account;
    public long dialogId;
    public long botId;
    public long queryId;

    private l2_2(int account) {
        this.account = account;
    }

    public static synchronized l2_2 b(int account) {
        l2_2 instance = instances.get(account);
        if (instance == null) instances.put(account, instance = new l2_2(account));
        return instance;
    }

    public void c(long dialogId, long botId, long queryId, boolean silent) {
        this.dialogId = dialogId;
        this.botId = botId;
        this.queryId = queryId;
    }
}
