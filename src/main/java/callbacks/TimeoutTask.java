/*
 * When run, answers a pending widget query with a TIMEOUT error unless the query is already done.
 * It first cancels the network request if one was started.
 */
package callbacks;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.utils.twidget.WidgetHost;
import org.telegram.utils.twidget.WidgetQueryCallback;

/** Kind 17: a widget query not answered in time is cancelled and answered with a TIMEOUT error. */
public class TimeoutTask implements Runnable {
    public final boolean[] done;
    public final ConnectionsManager connectionsManager;
    public final int[] requestId;
    public final WidgetHost host;
    public final long requestInstance;
    public final int kind;

    public TimeoutTask(boolean[] done, ConnectionsManager connectionsManager, int[] requestId, WidgetHost host, long requestInstance, int kind) {
        this.done = done;
        this.connectionsManager = connectionsManager;
        this.requestId = requestId;
        this.host = host;
        this.requestInstance = requestInstance;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flag is a one-element array, so it is shared by reference. A run that finds it set
        // returns, so at most one reply comes from here.
        if (done[0]) {
            return;
        }
        done[0] = true;
        // Nothing is cancelled while requestId still holds 0.
        if (requestId[0] != 0) {
            connectionsManager.cancelRequest(requestId[0], true);
        }
        TLRPC.TL_error error = new TLRPC.TL_error();
        error.code = -1000;
        error.text = "TIMEOUT";
        WidgetQueryCallback.reply(host, requestInstance, null, error);
    }
}
