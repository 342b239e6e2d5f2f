package org.telegram.tgnet;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.telegram.messenger.AccountRegistry;

import server.MessagingServer;

/** Per-account connection: sends requests to the messaging server and hands each answer to its delegate. */
public class ConnectionsManager {

    private static final ConnectionsManager[] instances = new ConnectionsManager[AccountRegistry.MAX_ACCOUNT_COUNT];
    private static final AtomicInteger lastRequestId = new AtomicInteger();

    public final int currentAccount;
    private final Map<Integer, Integer> requestGuids = new ConcurrentHashMap<>();
    private final Set<Integer> pending = ConcurrentHashMap.newKeySet();

    public static ConnectionsManager getInstance(int account) {
        synchronized (instances) {
            if (instances[account] == null) {
                instances[account] = new ConnectionsManager(account);
            }
            return instances[account];
        }
    }

    private ConnectionsManager(int account) {
        currentAccount = account;
    }

    public int sendRequest(TLObject request, RequestDelegate onComplete) {
        return sendRequest(request, onComplete, 0);
    }

    public int sendRequest(TLObject request, RequestDelegate onComplete, int flags) {
        int requestId = lastRequestId.incrementAndGet();
        pending.add(requestId);
        MessagingServer.send(currentAccount, request, (response, error) -> {
            requestGuids.remove(requestId);
            if (pending.remove(requestId) && onComplete != null) {
                onComplete.run(response, error);
            }
        });
        return requestId;
    }

    /** Sends a request; its answer (cast to what the callback takes) and error reach the callback through the executor, or on the answering thread when that is null. */
    public <T> int sendRequestTyped(TLObject request, java.util.concurrent.Executor executor, org.telegram.messenger.Utilities.Callback2<T, TLRPC.TL_error> callback) {
        return sendRequestTyped(request, executor, callback, 0);
    }

    @SuppressWarnings("unchecked")
    public <T> int sendRequestTyped(TLObject request, java.util.concurrent.Executor executor, org.telegram.messenger.Utilities.Callback2<T, TLRPC.TL_error> callback, int flags) {
        return sendRequest(request, (response, error) -> {
            Runnable deliver = () -> callback.run((T) response, error);
            if (executor != null) {
                executor.execute(deliver);
            } else {
                deliver.run();
            }
        }, flags);
    }
    public void cancelRequest(int requestId, boolean notifyServer) {
        pending.remove(requestId);
    }

    public void bindRequestToGuid(int requestId, int guid) {
        requestGuids.put(requestId, guid);
    }

    public void cancelRequestsForGuid(int guid) {
        for (Map.Entry<Integer, Integer> e : requestGuids.entrySet()) {
            if (e.getValue() == guid) {
                cancelRequest(e.getKey(), true);
            }
        }
    }

    /** 3: connected. The stand-in server is always reachable. */
    public int getConnectionState() {
        return 3;
    }

    /** Server time in seconds. */
    public int getCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public void resumeNetworkMaybe() {
    }

    /** Whether the account is catching up on updates (shown as "Updating..." in the UI). */
    public boolean isUpdating;

    public void setIsUpdating(boolean value) {
        isUpdating = value;
    }
}
