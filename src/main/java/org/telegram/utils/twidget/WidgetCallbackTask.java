/*
 * Runs a deferred action chosen by an integer kind, casting the shared Object target to the type
 * that kind expects and using the long id as that action's handle or dialog id. The destroy branch
 * removes a widget instance from the engine map, tells its remote engine to destroy it, then
 * unregisters its key under the map lock. Other branches request a widget, reload a search data
 * source, delete a recent-search row, or open a chat through ChatHelper. Any kind outside 0 to 4
 * falls to the default branch, which treats target as a ResourceActivity.
 */
package org.telegram.utils.twidget;

import android.os.RemoteException;
import android.os.Trace;

import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ActivityContext;
import org.telegram.ui.Components.ChatHelper;

import chatcallbacks.ChatCallback;
import dialogcallbacks.DialogCallback;
import fragments.ChatActivityHolder;
import fragments.ResourceActivity;
import search.RecentSearchStore;
import org.telegram.utils.twidget.ChatContext;
import widgetdata.WidgetDataListener;
import widgetdata.WidgetDataSource;
import widgetdata.WidgetListener;

// Runs one of several fixed tasks, selected by kind, on a target object with an id.
public final class WidgetCallbackTask implements Runnable {

    /**
     * Kind values. The target passed with each kind must match the cast in its switch branch, or
     * run throws ClassCastException before doing any work.
     */
    static final int DESTROY = 0;
    static final int REQUEST_WIDGET = 1;
    static final int SEARCH_LOAD = 2;
    static final int DELETE_RECENT = 3;
    static final int OPEN_CHAT_FOR_RESULT = 4;

    public final Object target;
    public final long id;
    public final int kind;

    public WidgetCallbackTask(Object target, long id, int kind) {
        this.target = target;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case DESTROY -> {
                WidgetEngine2 engine = (WidgetEngine2) target;
                long handle = id;
                Trace.beginSection("WidgetSandbox:Destroy");
                try {
                    WidgetEngineMap engines = engine.engines;
                    // Removing first means a second DESTROY for the same handle finds null and
                    // does nothing, so the remote destroy and the unregister happen once per
                    // instance.
                    WidgetInstance lease = engines.instances.remove(Long.valueOf(handle));
                    if (lease != null) {
                        WidgetEngine remote = lease.getEngine();
                        if (remote != null) {
                            // A failed remote destroy is swallowed so that the local unregister
                            // below still runs.
                            try {
                                remote.destroy(lease.handle);
                            } catch (RemoteException ignored) {
                            }
                        }
                        // Unregistering happens under engines.lock, while the removal from
                        // instances above happens outside that lock.
                        synchronized (engines.lock) {
                            engines.unregister(lease.key);
                        }
                    }
                } finally {
                    // Closing the trace section in finally keeps begin and end paired even if
                    // getEngine or unregister throws.
                    Trace.endSection();
                }
            }
            case REQUEST_WIDGET -> {
                ChatContext context = (ChatContext) target;
                // The controller is picked by the context's account, and the reply goes to a
                // WidgetListener bound to the same context.
                MessagesController.getInstance(context.accountId).requestWidget(
                    id, context.peerId, true, false, new WidgetListener(context, 1));
            }
            case SEARCH_LOAD -> {
                WidgetDataSource searchSource = (WidgetDataSource) target;
                long requestId = id;
                // The request is dropped and version bumped before reload, and the listener is
                // refreshed only after reload has run.
                searchSource.pending = null;
                searchSource.requests.remove(requestId);
                searchSource.version++;
                searchSource.reload();
                WidgetDataListener searchListener = searchSource.listener;
                if (searchListener != null) {
                    searchListener.refresh();
                }
            }
            case DELETE_RECENT -> {
                RecentSearchStore store = (RecentSearchStore) target;
                long dialogId = id;
                try {
                    // The SQL text is built from a long, so it holds only digits and an optional
                    // minus sign; any database failure is logged and not rethrown.
                    MessagesStorage.getInstance(store.currentAccount).database
                        .executeFast("DELETE FROM search_recent WHERE did = " + dialogId).stepThis().dispose();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            case OPEN_CHAT_FOR_RESULT -> {
                ActivityContext chatHolder = (ChatActivityHolder) target;
                long chatId = id;
                // Opening needs the activity of the holder's parent fragment; the result is routed
                // back to the holder through ChatCallback.
                ChatHelper.open(chatHolder.parent.fragment.getParentActivity(), chatId,
                    new ChatCallback(chatHolder, 18), chatHolder.resourcesProvider);
            }
            // Every kind not matched above, including values beyond OPEN_CHAT_FOR_RESULT, lands
            // here.
            default -> {
                BaseFragment resourceActivity = (ResourceActivity) target;
                long dialogId = id;
                ChatHelper.open(resourceActivity.getParentActivity(), dialogId,
                    new DialogCallback(resourceActivity), resourceActivity.getResourceProvider());
            }
        }
    }
}
