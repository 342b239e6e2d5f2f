/*
 * Keeps a static registry of widget sessions and drives their hosts through loading, suspension,
 * trimming, sizing and polling. getView creates each host lazily from the session's decompressed
 * payload. loadNext then starts at most three loads, choosing queued sessions whose message ids
 * are closest to a visible message in the same chat, and finishLoad frees a slot. View attach and
 * detach change activeCount, and trimWidgets, loadNext, allReady and syncRequests read it to
 * decide what to stop, load, wait for or poll. getWidth and getCacheState share the same anchor,
 * measured-frame and nearest-cached-width rules.
 */
package org.telegram.utils.twidget;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.json.JSONObject;
import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.BuildVars;
import org.telegram.messenger.CallbackAdapter;
import org.telegram.messenger.ChatPermissions;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LazyLoadMap;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.RefreshTask;
import org.telegram.messenger.StateWriteTask;
import org.telegram.messenger.WalletFlags;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.CacheTask;
import org.telegram.ui.Components.SortComparator;
import org.telegram.ui.Components.WidgetController;
import org.telegram.ui.Wallet.QueryAnswerCallback;
import callbacks.TimeoutTask;
import loaders.AccountFlagLoader;
import app.tl.ResponseParser;

/**
 * Static registry of widget sessions, their hosts, cached sizes and pending
 * server requests.
 */
public abstract class WidgetCache {
    /**
     * Every lookup in this class goes through this map, keyed by the session key (for example the
     * "tg-widget:preview/..." keys built by registerPreview).
     */
    public static final ConcurrentHashMap<String, WidgetSession> widgets = new ConcurrentHashMap<>();

    // Accumulated width observations per widget, keyed by the session's cache key
    public static final ConcurrentHashMap<String, WidthCache> widthCaches = new ConcurrentHashMap<>();

    /**
     * Callers must pass a session whose host is set, because the host is dereferenced with no null
     * check. A load still awaited after two or more retries is left alone. Otherwise a pending
     * load is cleared and its host stopped before restarting, so start always runs on a host that
     * is not mid-load.
     */
    public static void refreshWidget(WidgetSession widget) {
        WidgetHost host = widget.host;
        if (widget.awaitingLoad) {
            if (widget.retries >= 2) {
                return;
            }
            widget.awaitingLoad = false;
            host.stop();
        }
        host.start();
    }

    public static void finishLoad(WidgetSession widget) {
        // The timeout is cancelled before the membership check, so a stale timeout never fires
        // even for a session that is no longer counted as loading.
        AndroidUtilities.cancelRunOnUIThread(widget.timeoutTask);
        // Only a session that really held a load slot triggers trimming and the next load, so a
        // repeated finish cannot start extra loads.
        if (!activeLoads.remove(widget)) {
            return;
        }
        trimWidgets();
        loadNext();
    }

    public static void scheduleRefresh(int delayMs) {
        AndroidUtilities.runOnUIThread(new RefreshTask(delayMs, 12));
    }

    /**
     * Registers a preview session for an inline bot result and returns its key.
     */
    public static String registerPreview(int account, TLRPC.BotInlineResult result) {
        // The cast requires the result's send_message to be a widget message, otherwise this
        // throws ClassCastException.
        TLRPC.TL_botInlineMessageWidget ms = (TLRPC.TL_botInlineMessageWidget) result.send_message;
        // The key includes a hash of the payload bytes, so a result whose payload changes gets a
        // new session rather than reusing the old one.
        String key = new StringBuilder()
            .append("tg-widget:preview/")
            .append(account)
            .append("/")
            .append(result.query_id)
            .append("/")
            .append(result.id)
            .append("/")
            .append(Arrays.hashCode(ms.payload))
            .toString();

        // putIfAbsent still guards the insert, so if another thread registers the same key between
        // the check and the put, its session is kept and this one is discarded.
        if (!widgets.containsKey(key)) {
            TLRPC.TL_messageMediaWidget info = new TLRPC.TL_messageMediaWidget();
            info.width = ms.width;
            info.height = ms.height;
            info.payload = ms.payload;
            info.public_data = ms.public_data;
            info.public_data_hash = ms.public_data_hash;
            info.chat_data = ms.chat_data;
            info.widget_id = ms.widget_id;

            WidgetSession widget = new WidgetSession(key, account, 0L, 0, 0L, info, true);
            // A queued session is refreshed right away when its view attaches (see
            // onViewAttached).
            widget.queued = true;
            widgets.putIfAbsent(key, widget);
        }
        return key;
    }

    /**
     * Global pause flag. loadNext refuses to start loads, and syncRequests polls nothing, while it
     * is set.
     */
    public static boolean suspended;

    /**
     * Sets suspended state on all tracked hosts.
     *
     * @param value true to suspend rendering, false to resume
     */
    public static void setSuspended(boolean value) {
        // Returns early when unchanged, so repeated calls do not flush or reschedule anything.
        if (suspended == value) return;
        suspended = value;
        for (WidgetSession widget : widgets.values()) {
            WidgetHost host = widget.host;
            // Hosts not yet created are skipped. They pick up the global flag in onViewAttached.
            if (host == null || host.suspended == value) continue;
            host.suspended = value;
            if (host.engine != null) {
                // An engine runs only while its host is showing and not suspended.
                host.engine.setActive(host.showing && !value);
            }
        }
        // Suspending persists pending local state. Resuming restarts queued loads. Either way,
        // polling requests are then reconciled with the new flag.
        if (suspended) flushPending();
        else loadNext();
        syncRequests();
    }

    // Sessions currently loading (at most three at a time)
    public static final java.util.ArrayList<WidgetSession> activeLoads = new java.util.ArrayList<>();

    public static boolean allReady() {
        for (WidgetSession widget : widgets.values()) {
            WidgetHost host = widget.host;
            WidgetController controller = widget.controller;
            // Only visible, hosted, controlled sessions that are not awaiting a load can block
            // readiness.
            if (widget.activeCount == 0 || host == null || controller == null || widget.awaitingLoad) continue;
            // A busy or visible engine frame counts as ready, whatever the cached size.
            if (host.engine != null && host.engine.frame != null && (host.engine.frame.busy || host.engine.visible)) continue;

            String state = getCacheState(widget.key, host, controller.getFrameWidth());
            // A session blocks readiness only while it still shows a placeholder or a cache taken
            // at another width. An exact cache, frame or anchor counts as ready.
            if (!state.equals("placeholder") && !state.startsWith("cache of width")) continue;

            return false;
        }
        return true;
    }

    /**
     * Runnables held back until allReady reports that no visible widget is still showing a
     * placeholder or a cache taken at another width.
     */
    public static final java.util.ArrayList<Runnable> deferredTasks = new java.util.ArrayList<>();

    public static void flushDeferred() {
        if (!deferredTasks.isEmpty() && allReady()) {
            // The list is copied and cleared before posting, so tasks deferred again while these
            // run are kept for the next flush and not lost.
            java.util.ArrayList<Runnable> copy = new java.util.ArrayList<>(deferredTasks);
            deferredTasks.clear();
            for (Runnable r : copy) {
                AndroidUtilities.runOnUIThread(r);
            }
        }
    }

    public static boolean initialized = false;

    public static void setChatData(WidgetSession widget, String chatData, String publicData) {
        // Does nothing when both strings are unchanged (TextUtils.equals treats two nulls as
        // equal), so the host is not pushed identical data.
        if (!TextUtils.equals(widget.chatData, chatData) || !TextUtils.equals(widget.publicData, publicData)) {
            widget.chatData = chatData;
            widget.publicData = publicData;
            if (widget.media != null) {
                widget.media.chat_data = chatData;
                widget.media.public_data = publicData;
                // The media hash is copied from the session's own publicDataHash, which this
                // method does not update.
                widget.media.public_data_hash = widget.publicDataHash;
            }
            if (widget.host != null) {
                widget.host.setData(buildPublicDataJson(chatData, publicData));
            }
        }
    }

    public static boolean isWalletWidget(WidgetSession widget) {
        // True only for query-capable, non-preview sessions on accounts whose wallet flag is
        // enabled in the app config.
        return widget.canQuery && !widget.preview && ((WalletFlags) MessagesController.getInstance(widget.accountId).appConfig.walletFlags.state).enabled;
    }

    /**
     * Build the `state` JSON string for a host: client flags (isCopy, canQuery,
     * backgroundQuery, preview, wallet), the chat type and, when queries are
     * allowed, the current user.
     */
    public static String buildStateJson(WidgetSession widget) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            boolean isCopy = widget.isCopy;
            boolean canQuery = widget.canQuery;
            json.put("isCopy", isCopy);
            json.put("canQuery", canQuery);
            json.put("backgroundQuery", widget.backgroundQuery);
            json.put("preview", widget.preview);
            boolean isWallet = isWalletWidget(widget);
            json.put("wallet", isWallet);
            String currentPackage = widget.chatType;
            if (currentPackage != null) {
                json.put("chatType", currentPackage);
            }
            // The viewer object is added only when queries are allowed and the account has a
            // current user. Empty name and username fields are omitted.
            TLRPC.User viewer = canQuery ? AccountRegistry.getInstance(widget.accountId).getSelf() : null;
            if (viewer != null) {
                org.json.JSONObject viewerJson = new org.json.JSONObject();
                viewerJson.put("id", viewer.id);
                if (!TextUtils.isEmpty(viewer.first_name)) {
                    viewerJson.put("firstName", viewer.first_name);
                }
                if (!TextUtils.isEmpty(viewer.last_name)) {
                    viewerJson.put("lastName", viewer.last_name);
                }
                String viewerUsername = ChatPermissions.getUsername(viewer);
                if (!TextUtils.isEmpty(viewerUsername)) {
                    viewerJson.put("username", viewerUsername);
                }
                viewerJson.put("isPremium", viewer.premium);
                json.put("viewer", viewerJson);
            }
            return json.toString();
        } catch (Exception e) {}
        return "{}";
    }

    /**
     * Build the JSON string ``{chatData:..., publicData:...}``. Either field may be null.
     */
    public static String buildPublicDataJson(String chatData, String publicData) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            // Nulls are written as JSON null and not left out, so both keys are always present.
            // For example, ("a", null) gives {"chatData":"a","publicData":null}.
            json.put("chatData",   chatData   == null ? org.json.JSONObject.NULL : chatData);
            json.put("publicData", publicData == null ? org.json.JSONObject.NULL : publicData);
            return json.toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * The order is account, dialog, message, which is not the parameter order: makeKey(1, 42,
     * -100) gives "1/-100/42".
     */
    public static String makeKey(int account, int messageId, long dialogId) {
        return new StringBuilder().append(account).append("/").append(dialogId).append("/").append(messageId).toString();
    }

    public static WidgetSession findInfo(WidgetHost host) {
        if (host == null) return null;
        return widgets.get(host.key);
    }

    /**
     * Rounds to the nearest dp. For example, 300 px at density 2.75 is 109.09, which gives 109.
     */
    public static int toDp(int px) {
        return Math.round((float) px / AndroidUtilities.density);
    }

    /**
     * Per-session JSON state keyed by cacheKey. flushPending writes its "local" object.
     */
    public static final HashMap<String, JSONObject> localStates = new HashMap<>();
    public static final CacheTask cleanupTask = new CacheTask(20);
    /**
     * Sessions whose local state still has to be written, keyed by string. flushPending empties
     * the map.
     */
    public static final HashMap<String, WidgetSession> pendingSends = new HashMap<>();

    public static void flushPending() {
        // The cleanup task is cancelled even when nothing is pending, since this flush makes it
        // unnecessary.
        AndroidUtilities.cancelRunOnUIThread(cleanupTask);
        if (pendingSends.isEmpty()) return;

        for (WidgetSession widget : pendingSends.values()) {
            JSONObject state = localStates.get(widget.cacheKey());
            JSONObject local = state != null ? state.optJSONObject("local") : null;
            // A missing or empty "local" object is written as an empty string.
            String json = local != null && local.length() != 0 ? local.toString() : "";

            MessagesStorage storage = MessagesStorage.getInstance(widget.accountId);
            // The write runs on that account's storage queue, not on the calling thread.
            storage.storageQueue.postRunnable(new StateWriteTask(widget.messageId, 9, widget.dialogId, storage, json));
        }
        pendingSends.clear();
    }

    /**
     * Candidates for loadNext. Each pick is removed from the list whether or not it ends up
     * loading.
     */
    public static final java.util.ArrayList<WidgetSession> pendingQueue = new java.util.ArrayList<>();

    public static void loadNext() {
        // No more than three loads run at once, and none start while suspended.
        while (activeLoads.size() < 3 && !WidgetCache.suspended) {
            // Pick the queued session closest by message id to a visible one in the same chat
            WidgetSession best = null;
            long bestDist = Long.MAX_VALUE;
            // The scan runs from the end with a strict comparison, so on equal distances the entry
            // nearest the end of the list wins.
            for (int i = pendingQueue.size() - 1; i >= 0; i--) {
                WidgetSession widget = pendingQueue.get(i);
                if (!widget.queued) continue;

                // Distance is the smallest message-id gap to any visible session in the same
                // account and dialog. For example, with visible messages 100 and 120, queued 105
                // scores 5 and queued 130 scores 10, so 105 is picked.
                long dist = widgets.values()
                        .stream()
                        .filter((o) -> o.activeCount != 0)
                        .filter((o) -> {
                            return o.accountId == widget.accountId && o.dialogId == widget.dialogId;
                        })
                        .mapToLong((o) -> Math.abs((long) o.messageId - widget.messageId))
                        .min()
                        .orElse(Long.MAX_VALUE - 1L);
                if (dist < bestDist) {
                    best = widget;
                    bestDist = dist;
                }
            }
            // Each iteration either removes one entry or stops here, so the loop always ends.
            if (best == null) break;

            pendingQueue.remove(best);
            WidgetHost host = best.host;
            // The session was already removed above, so one skipped here is not retried until it
            // is queued again.
            if (host == null || best.awaitingLoad || best.activeCount > 0) continue;

            String state = getCacheState(best.key, host, best.width);
            // Only sessions still showing a placeholder or a cache taken at another width are
            // worth loading.
            if (!state.equals("placeholder") && !state.startsWith("cache of width")) continue;

            host.layout(best.width);

            // A placeholder is installed before the load so the view has content of the laid-out
            // width while it loads.
            if (host.content == null) {
                host.setContent(WidgetPlaceholders.create(null, best.frameConfig));
            }
            if (host.loaded) continue;

            activeLoads.add(best);
            refreshWidget(best);
            // If finishLoad has not cancelled it within four seconds, the session's timeout task
            // runs.
            AndroidUtilities.runOnUIThread(best.timeoutTask, 4000);
        }
    }
    /**
     * Polling requests keyed "account/threadId". syncRequests keeps this map in step with the
     * visible sessions.
     */
    public static final HashMap<String, ActiveRequest> activeRequests = new HashMap<>();

    public static void onViewAttached(WidgetHost host) {
        WidgetSession widget = findInfo(host);
        if (widget == null) return;

        // Each attach adds one and each detach removes one. A non-zero count marks the session as
        // visible for loading, trimming, readiness and polling.
        widget.activeCount = widget.activeCount + 1;
        widget.lastTouchTime = System.currentTimeMillis();
        // A host created or attached while the global flag changed is brought back in line here,
        // as in setSuspended.
        boolean shouldSuspend = suspended;
        if (host.suspended != shouldSuspend) {
            host.suspended = shouldSuspend;
            if (host.engine != null) {
                host.engine.setActive(host.showing && !shouldSuspend);
            }
        }

        // A queued session refreshes immediately. Otherwise the refresh is only flagged for later.
        if (widget.queued) {
            WidgetCache.refreshWidget(widget);
        } else {
            widget.needsRefresh = true;
        }
        trimWidgets();
        syncRequests();
    }

    public static void onViewDetached(WidgetHost host) {
        WidgetSession widget = findInfo(host);
        if (widget == null) return;

        // Clamped at zero, so an extra detach cannot make the count negative.
        widget.activeCount = Math.max(0, widget.activeCount - 1);
        widget.lastTouchTime = System.currentTimeMillis();
        trimWidgets();
        // Pending local state is persisted as soon as a view goes away.
        flushPending();
        syncRequests();
    }

    /**
     * Stops hidden, idle hosts beyond the first four in sort order and drops
     * pending frames of those beyond the first twelve that have no engine.
     */
    public static void trimWidgets() {
        java.util.ArrayList<WidgetSession> trimList = new java.util.ArrayList<>();
        for (WidgetSession widget : widgets.values()) {
            // Only hidden hosts that are not mid-load are candidates. Visible or loading ones are
            // never stopped here.
            if (widget.host != null && widget.activeCount == 0 && !activeLoads.contains(widget)) {
                trimList.add(widget);
            }
        }

        Collections.sort(trimList, new SortComparator(25));

        // With 14 candidates, indexes 0 to 3 are kept, 4 to 13 are stopped, and 12 and 13 also
        // lose their pending frame if they have no engine.
        for (int i = 0; i < trimList.size(); i++) {
            WidgetSession entry = trimList.get(i);
            WidgetHost host = entry.host;

            if (i >= 4) {
                host.stop();
            }
            if (i >= 12 && host.engine == null) {
                host.pendingFrame = null;
            }
        }
    }

    /**
     * Per-account flag loaded on demand. When true, only data queries without wallet go to the
     * server.
     */
    public static final LazyLoadMap walletRestricted = new LazyLoadMap(new AccountFlagLoader(11));

    public static void sendQuery(WidgetSession widget, TLRPC.WidgetQueryType q, byte[] data, int[] requestId, WidgetQueryCallback callback) {
        // A data query that does not ask for wallet data is the one query type allowed on
        // restricted accounts.
        boolean dataWithoutWallet = q instanceof TLRPC.TL_widgetQueryTypeData && !((TLRPC.TL_widgetQueryTypeData)q).with_wallet;
        int account = widget.accountId;
        boolean restrict = (Boolean) walletRestricted.get(account);
        if (restrict && !dataWithoutWallet) {
            final TLRPC.TL_error unsupported = new TLRPC.TL_error();
            unsupported.code = 400;
            unsupported.text = "WIDGET_QUERY_TYPE_UNSUPPORTED";
            // Disallowed queries get a local 400 error, delivered on the UI thread without any
            // network call.
            AndroidUtilities.runOnUIThread(new ErrorReplyTask(1, callback, unsupported));
        } else {
            TLRPC.TL_messages_getBotWidgetQueryAnswer req;
            if (restrict) {
                // Restricted accounts send the request through the layer233 request subclass.
                req = new TLRPC.TL_messages_getBotWidgetQueryAnswer_layer233();
            } else {
                req = new TLRPC.TL_messages_getBotWidgetQueryAnswer();
            }
            req.peer = MessagesController.getInstance(account).getInputPeer(widget.dialogId);
            req.msg_id = widget.messageId;
            req.query_type = q;
            req.data = data;
            // The request id is stored in the shared array so that a timeout holding the same
            // array can cancel this request.
            requestId[0] = ConnectionsManager.getInstance(account).sendRequestTyped(req, new ResponseParser(1), new QueryAnswerCallback(restrict, widget, q, data, requestId, callback));
        }
    }

    public static void queryWidget(WidgetSession widget, WidgetHost host, long requestInstance, TLRPC.WidgetQueryType queryType, byte[] data) {
        // The done flag, request id and timeout are shared between the timeout and the reply
        // callback.
        boolean[] done = new boolean[1];
        ConnectionsManager cm = ConnectionsManager.getInstance(widget.accountId);
        int[] requestId = new int[1];

        TimeoutTask timeoutTask = new TimeoutTask(done, cm, requestId, host, requestInstance, 17);
        WidgetQueryCallback callback = new WidgetQueryCallback(done, timeoutTask, host, requestInstance);
        sendQuery(widget, queryType, data, requestId, callback);
        // If no reply has arrived, the timeout fires after 30 seconds.
        AndroidUtilities.runOnUIThread(timeoutTask, 30000);
    }

    public static int getWidth(String payloadId, WidgetHost host, int defaultWidth) {
        // Only keys beginning with "tg-widget:" are looked up. Other keys give 0.
        WidgetSession widget = isWidgetTag(payloadId) ? widgets.get(payloadId) : null;
        if (widget == null) return 0;

        // An anchor wins and is clamped to 50–600 dp: anchor 700 gives dp(600) and anchor 30 gives
        // dp(50).
        if (widget.anchor > 0) {
            return AndroidUtilities.dp(Math.max(50, Math.min(600, widget.anchor)));
        }
        // A measured width is used when the host's last position is within 1 of the requested
        // width, clamped to 50–600 dp in pixels.
        if (host != null && Math.abs(host.lastPosition - defaultWidth) <= 1 && host.measuredWidth > 0) {
            return Math.min(AndroidUtilities.dp(600.0f), Math.max(AndroidUtilities.dp(50.0f), host.measuredWidth));
        }

        WidthCache widthCache = widthCaches.get(widget.cacheKey());
        int maxWidth = 0;
        if (widthCache != null) {
            int sanitizedDefaultWidth = toDp(defaultWidth);
            // Locked because cache entries may be added from other threads while this scan runs.
            synchronized (widthCache) {
                int bestDistance = Integer.MAX_VALUE;
                int count = widthCache.entries.size();
                for (int i = 0; i < count; i++) {
                    int[] entry = widthCache.entries.get(i);
                    // Each entry pairs a dp width with a cached value. The entry whose width is
                    // nearest the request wins, and the first one wins ties. For example, at 360
                    // dp, {320,200} and {400,250} are both 40 away, so 200 is used.
                    int distance = Math.abs(entry[0] - sanitizedDefaultWidth);
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        maxWidth = entry[1];
                    }
                }
            }
        }
        // Falls back to 160 dp when no cache exists or the nearest entry is not positive.
        return AndroidUtilities.dp(Math.max(50, Math.min(600, maxWidth > 0 ? maxWidth : 160)));
    }

    public static boolean isWidgetTag(String payloadId) {
        return payloadId != null && payloadId.startsWith("tg-widget:");
    }

    public static String getCacheState(String payloadId, WidgetHost host, int defaultWidth) {
        WidgetSession widget = isWidgetTag(payloadId) ? widgets.get(payloadId) : null;
        if (widget == null) return "none";

        // Uses the same precedence as getWidth: anchor, then measured frame, then nearest cached
        // width.
        if (widget.anchor > 0) {
            return "anchor " + widget.anchor;
        }
        if (host != null && Math.abs(host.lastPosition - defaultWidth) <= 1 && host.measuredWidth > 0) {
            return "frame";
        }

        WidthCache widthCache = widthCaches.get(widget.cacheKey());
        int[] selected = null;
        if (widthCache != null) {
            int dpWidth = toDp(defaultWidth);
            synchronized (widthCache) {
                int count = widthCache.entries.size();
                for (int i = 0; i < count; i++) {
                    int[] entry = widthCache.entries.get(i);
                    if (selected == null || Math.abs(entry[0] - dpWidth) < Math.abs(selected[0] - dpWidth)) {
                        selected = entry;
                    }
                }
            }
        }
        // Gives "cache" when the nearest positive entry matches the requested dp exactly, "cache
        // of width N" when it matches only approximately, and "placeholder" otherwise.
        return selected != null && selected[1] > 0 ? selected[0] == toDp(defaultWidth) ? "cache" : "cache of width " + selected[0] : "placeholder";
    }

    public static WidgetHost getView(String payloadId) {
        WidgetSession widget = isWidgetTag(payloadId) ? widgets.get(payloadId) : null;
        // Returns no host at all when the widget engine is disabled.
        if (widget == null || WidgetEngine2.isDisabled()) return null;

        // Holding the session lock means two threads cannot each build a host for the same
        // session.
        synchronized (widget) {
            if (widget.host == null) {
                // The decoded payload is cached on the session. If decoding fails it stays null
                // and decoding is retried on the next call.
                if (widget.decodedPayload == null) {
                    widget.decodedPayload = decompress(widget.payload);
                }
                if (widget.decodedPayload == null) return null;

                WidgetHost host = new WidgetHost(ApplicationLoader.applicationContext, widget.key, widget.decodedPayload);
                String languageTag = null;
                try {
                    // If reading the locale fails, the host gets a null locale tag.
                    languageTag = LocaleController.getInstance().javaLocale.toLanguageTag();
                } catch (Exception e) {}
                host.localeTag = languageTag;
                host.themeKey = null;
                String state = buildStateJson(widget);
                if (state != null) {
                    host.stateJson = state;
                }
                host.setData(buildPublicDataJson(widget.chatData, widget.publicData));
                // All hosts share one refresh callback instance.
                host.refreshCallback = refreshCallback;
                widget.host = host;
            }
            return widget.host;
        }
    }

    public static final CallbackAdapter refreshCallback = new CallbackAdapter(17);

    public static String decompress(byte[] bytes) {
        if (bytes == null) return null;
        try {
            // Detect gzip by its magic bytes 0x1f 0x8b, otherwise treat as zlib.
            boolean gzip = bytes.length >= 2 && (bytes[0] & 0xff) == 0x1f && (bytes[1] & 0xff) == 0x8b;
            try (ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                 InputStream compressed = gzip ? new GZIPInputStream(byteStream) : new InflaterInputStream(byteStream);
                 ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length * 4)) {
                byte[] buf = new byte[8192];
                while (true) {
                    int n = compressed.read(buf);
                    if (n == -1) break;
                    outputStream.write(buf, 0, n);
                }
                if (BuildVars.DEBUG_VERSION) {
                    FileLog.d("widget payload: " + (gzip ? "gzip" : "zlib")
                            + ", " + bytes.length + " -> " + outputStream.size() + " bytes");
                }
                // The inflated bytes are decoded as UTF-8.
                return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    public static String nullIfEmpty(String str) {
        // Both null and "" come back as null.
        if (str == null || str.isEmpty()) return null;
        return str;
    }

    /**
     * Builds a message with a single embed block for the URL, with empty HTML and an empty caption
     * and credit.
     */
    public static TL_iv.RichMessage createEmbedMessage(String url) {
        TL_iv.pageBlockEmbed embed = new TL_iv.pageBlockEmbed();
        embed.url = url;
        embed.html = "";
        embed.caption = new TL_iv.PageCaption();
        embed.caption.text = new TL_iv.textEmpty();
        embed.caption.credit = new TL_iv.textEmpty();

        TL_iv.RichMessage rich = new TL_iv.RichMessage();
        rich.blocks.add(embed);
        return rich;
    }

    public static WidthCache getWidthCache(String cacheKey) {
        WidthCache widthCache = widthCaches.get(cacheKey);
        if (widthCache == null) {
            widthCache = new WidthCache();
            // If another thread inserted first, its cache is used, so every caller shares one
            // instance per key.
            WidthCache existing = widthCaches.putIfAbsent(cacheKey, widthCache);
            if (existing != null) {
                widthCache = existing;
            }
        }
        return widthCache;
    }

    public static WidgetController findLatest(ArrayList<WidgetController> widgets) {
        WidgetController best = null;
        for (int i = 0, N = widgets.size(); i < N; i++) {
            WidgetController widget = widgets.get(i);
            // A strict comparison keeps the earliest of equal priorities. An empty list gives
            // null.
            if (best == null || widget.priority > best.priority) {
                best = widget;
            }
        }
        return best;
    }

    public static void removeWithPrefix(String str, Set<String> set) {
        // Removal goes through the iterator so that iterating does not throw
        // ConcurrentModificationException. The set must support removal.
        for (Iterator<String> it = set.iterator(); it.hasNext();) {
            if (it.next().startsWith(str)) {
                it.remove();
            }
        }
    }

    public static void syncRequests() {
        HashMap<String, WidgetSession> desired = new HashMap<>();
        for (WidgetSession widget : widgets.values()) {
            // Only visible, non-preview sessions with a thread and a ready engine are polled, and
            // none while suspended.
            if (widget.threadId == 0 || widget.preview) continue;
            if (widget.activeCount == 0 || suspended) continue;
            WidgetHost host = widget.host;
            if (host == null || host.engine == null || !host.ready) continue;
            // Sessions sharing an account and thread collapse to one key, and the last one seen
            // wins.
            desired.put(widget.accountId + "/" + widget.threadId, widget);
        }

        var it = activeRequests.entrySet().iterator();
        while (it.hasNext()) {
            var entry = it.next();
            // Polls no longer wanted have their scheduled task cancelled, and their network
            // request too if one is in flight.
            if (!desired.containsKey(entry.getKey())) {
                ActiveRequest req = entry.getValue();
                AndroidUtilities.cancelRunOnUIThread(req.task);
                if (req.requestId != 0) {
                    ConnectionsManager.getInstance(req.account).cancelRequest(req.requestId, true);
                }
                it.remove();
            }
        }

        for (var e : desired.entrySet()) {
            // Existing polls are left untouched, so their hash is not refreshed from the session.
            if (!activeRequests.containsKey(e.getKey())) {
                WidgetSession widget = e.getValue();
                ActiveRequest req = new ActiveRequest(widget.accountId, widget.threadId);
                req.hash = widget.publicDataHash;
                activeRequests.put(e.getKey(), req);
                // The first run of a new poll is delayed by its delay value in seconds.
                AndroidUtilities.runOnUIThread(req.task, req.delay * 1000L);
            }
        }
    }
}
