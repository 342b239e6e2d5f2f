package requests;

import org.telegram.tgnet.ConnectionsManager;

/** A request sent on an account that may still be cancelled (its answer is then dropped). */
public class PendingRequest {
    public final int currentAccount;
    public final int requestId;
    public boolean cancelled;

    public PendingRequest(int currentAccount, int requestId) {
        this.currentAccount = currentAccount;
        this.requestId = requestId;
    }

    public void cancel(boolean notifyServer) {
        cancelled = true;
        ConnectionsManager.getInstance(currentAccount).cancelRequest(requestId, notifyServer);
    }
}
