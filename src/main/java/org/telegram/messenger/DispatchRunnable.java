/*
 * Packs one of several deferred jobs into a Runnable: each constructor fixes taskType and spreads
 * its arguments over accountId, dialogId and five untyped slots. run() switches on taskType, casts
 * the slots back and does the job. The jobs post an upload notification, queue an event in an
 * AdOutbox, load a chat unless cancelled, apply a web page preview result to waiting messages,
 * check a star balance before paying, route a wallet request, or run the operations-analytics
 * upload loop. Slot meaning differs per constructor, so a slot must be read with the cast its
 * taskType case uses.
 */
package org.telegram.messenger;

import android.app.Activity;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Wallet.WalletCallback2;
import org.telegram.ui.Wallet.WalletConnection;
import org.telegram.ui.Wallet.WalletRequest;
import org.telegram.ui.Wallet.WalletSession;
import org.telegram.ui.Wallet.WalletTask2;

import adapters.ResultCallbackAdapter;
import store.EventStoreState;
import app.callbacks2.StarsController;
import payments.PaymentDialog;
import webpreview.RequestCallback;

public final class DispatchRunnable implements Runnable {

    public final int taskType;
    public final int accountId;
    /**
     * Also carries longs that are not dialogs: task 1 uses it as the owner, and task 4 as the
     * amount compared with the balance.
     */
    public final long dialogId;
    /**
     * These slots hold different types per taskType, and run() casts them back, so pairing a
     * constructor with another case's cast fails with ClassCastException.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg, fourthArg, fifthArg;

    /** Task 19: the operations-analytics upload worker (a due deletion, else the due queued events). */
    public DispatchRunnable(OperationsAnalytics analytics, int i) {
        this.taskType = i;
        this.accountId = 0;
        this.dialogId = 0L;
        this.firstArg = analytics;
        this.secondArg = null;
        this.thirdArg = null;
        this.fourthArg = null;
        this.fifthArg = null;
    }

    /**
     * Task 4: the long is compared with the balance, the list's first element is the amount shown
     * in the payment dialog, and the map is handed to the result callback.
     */
    public DispatchRunnable(int i, long j, Activity activity, ArrayList arrayList, HashMap hashMap, ResultCallback3 resultCallback3, ActionBarHost actionBarHost) {
        this.taskType = 4;
        this.accountId = i;
        this.dialogId = j;
        this.firstArg = activity;
        this.secondArg = arrayList;
        this.thirdArg = actionBarHost;
        this.fourthArg = resultCallback3;
        this.fifthArg = hashMap;
    }

    /**
     * Task 0: every value is forwarded unchanged in a single notification.
     */
    public DispatchRunnable(int i, String str, TLRPC.InputFile inputFile, TLRPC.InputEncryptedFile inputEncryptedFile, byte[] bArr, byte[] bArr2, long j) {
        this.taskType = 0;
        this.accountId = i;
        this.firstArg = str;
        this.secondArg = inputFile;
        this.thirdArg = inputEncryptedFile;
        this.fourthArg = bArr;
        this.fifthArg = bArr2;
        this.dialogId = j;
    }

    /**
     * Task 1: str is the raw event JSON, str2 is passed to OutboxLimits.reserve, and the delivery
     * handle receives the outcome.
     */
    public DispatchRunnable(AdOutbox adOutbox, int i, long j, String str, DeliveryTokenInfo deliveryTokenInfo, PushDeliveryHandle pushDeliveryHandle, String str2) {
        this.taskType = 1;
        this.secondArg = adOutbox;
        this.accountId = i;
        this.dialogId = j;
        this.firstArg = str;
        this.thirdArg = deliveryTokenInfo;
        this.fourthArg = pushDeliveryHandle;
        this.fifthArg = str2;
    }

    /**
     * Task 3: str is the key under which hashMap holds the messages waiting for the preview result
     * tLObject.
     */
    public DispatchRunnable(MessagesController messagesController, HashMap hashMap, String str, TLObject tLObject, RequestCallback requestCallback, long j, int i) {
        this.taskType = 3;
        this.secondArg = messagesController;
        this.thirdArg = hashMap;
        this.firstArg = str;
        this.fourthArg = tLObject;
        this.fifthArg = requestCallback;
        this.dialogId = j;
        this.accountId = i;
    }

    /**
     * Task 2: zArr is the cancel flag checked first, and runnableArr[0] receives what requestChat
     * returns.
     */
    public DispatchRunnable(MessagesController messagesController, boolean[] zArr, TLRPC.Chat chat, Runnable[] runnableArr, long j, int i, ActionCallback actionCallback) {
        this.taskType = 2;
        this.firstArg = messagesController;
        this.secondArg = zArr;
        this.thirdArg = chat;
        this.fourthArg = runnableArr;
        this.dialogId = j;
        this.accountId = i;
        this.fifthArg = actionCallback;
    }

    /**
     * Task 5: str is the error passed on when walletRequest is null.
     */
    public DispatchRunnable(WalletConnection walletConnection, WalletRequest walletRequest, WalletCallback2 walletCallback2, String str, long j, int i, WalletSession walletSession) {
        this.taskType = 5;
        this.secondArg = walletConnection;
        this.thirdArg = walletRequest;
        this.fourthArg = walletCallback2;
        this.firstArg = str;
        this.dialogId = j;
        this.accountId = i;
        this.fifthArg = walletSession;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        long j = this.dialogId;
        int i = this.accountId;
        Object fifth = this.fifthArg;
        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (taskType) {
            case 0:
                String str = (String) first;
                TLRPC.InputFile inputFile = (TLRPC.InputFile) second;
                TLRPC.InputEncryptedFile inputEncryptedFile = (TLRPC.InputEncryptedFile) third;
                byte[] bArr = (byte[]) fourth;
                byte[] bArr2 = (byte[]) fifth;
                // Posts the six values as notification id 138 on the NotificationCenter of
                // accountId.
                NotificationCenter.getInstance(i).postNotificationName(138, str, inputFile, inputEncryptedFile, bArr, bArr2, j);
                break;
            case 1:
                AdOutbox adOutbox = (AdOutbox) second;
                String str2 = (String) first;
                DeliveryTokenInfo tokenInfo = (DeliveryTokenInfo) third;
                PushDeliveryHandle pushDeliveryHandle = (PushDeliveryHandle) fourth;
                String str3 = (String) fifth;
                // Queued entries live in this list, and the code below edits it and
                // adOutbox.reservations in place; the explicit failure paths after the reservation
                // roll both back before throwing.
                ArrayList arrayList = adOutbox.entries;
                try {
                    // The event is refused unless the account and owner pair passes the outbox
                    // ownership check; every throw in this block ends in a failure report to the
                    // delivery handle.
                    if (!AdOutbox.isAccountOwnerValid(i, j)) {
                        throw new IllegalStateException();
                    }
                    // The digest of the raw UTF-8 text goes to checkDigest before the text is
                    // parsed as JSON.
                    byte[] bytes = str2.getBytes(StandardCharsets.UTF_8);
                    adOutbox.checkDigest(ExportStates.digest(4096, 64, bytes));
                    JSONObject jSONObject = new JSONObject(str2);
                    JSONObject unwrapEvent = adOutbox.unwrapEvent(jSONObject);
                    String string = unwrapEvent.getString("deliveryId");
                    long j2 = tokenInfo.expiresAt;
                    // The event's deliveryId must equal the deliveryId recorded in the token info.
                    if (!string.equals(tokenInfo.deliveryId)) {
                        throw new IllegalArgumentException();
                    }
                    // Disk state is reloaded and the server clock read before any limit check. The
                    // event is refused when the outbox is unhealthy, the server time is unknown,
                    // the token expiry is not strictly later than that time, or pruneExpired
                    // returns false.
                    adOutbox.loadFromDisk();
                    Long serverTime = AdOutbox.getServerTime();
                    if (!adOutbox.healthy || serverTime == null || j2 <= serverTime.longValue() || !adOutbox.pruneExpired(serverTime.longValue())) {
                        throw new IllegalStateException();
                    }
                    String string2 = adOutbox.unwrapEvent(jSONObject).getString("eventId");
                    int size = arrayList.size();
                    // An already queued event with the same id is accepted only if its body is identical
                    for (int index = 0; index < size; index++) {
                        JSONObject jSONObject2 = (JSONObject) arrayList.get(index);
                        JSONObject unwrapEvent2 = adOutbox.unwrapEvent(jSONObject2.getJSONObject("body"));
                        // A stored entry matches on route "events" and on either its eventId or
                        // its reportId. Both bodies are compared as digests of their serialized
                        // text, and the first match decides. An accepted duplicate is reported as
                        // success and triggers flushNext without touching reservations or adding a
                        // second entry.
                        if (jSONObject2.getString("route").equals("events") && (unwrapEvent2.optString("eventId").equals(string2) || unwrapEvent2.optString("reportId").equals(string2))) {
                            Charset charset = StandardCharsets.UTF_8;
                            String storedDigest = ExportStates.digest(4096, 64, jSONObject2.getJSONObject("body").toString().getBytes(charset));
                            String newDigest = ExportStates.digest(4096, 64, jSONObject.toString().getBytes(charset));
                            if (!storedDigest.equals(newDigest)) {
                                throw new IllegalArgumentException();
                            }
                            AdOutbox.dispatch(pushDeliveryHandle, true);
                            adOutbox.flushNext();
                            return;
                        }
                    }
                    EventStoreState eventStoreState = adOutbox.reservations;
                    // Reserves quota for this event type at the server time. A null result means
                    // refusal, and because the field has already been overwritten with null, the
                    // previous reservations are put back.
                    EventStoreState reserved = OutboxLimits.reserve(eventStoreState, str3, i, j, adOutbox.unwrapEvent(jSONObject).getString("type"), serverTime.longValue());
                    adOutbox.reservations = reserved;
                    if (reserved == null) {
                        adOutbox.reservations = eventStoreState;
                        throw new IllegalStateException();
                    }
                    // Expiry is the earlier of the token expiry and one day after queueing. With
                    // server time 1,000,000 and token expiry 200,000,000 it is 87,400,000. The
                    // entry starts with zero attempts and is due at once.
                    JSONObject entry = new JSONObject().put("account", i).put("owner", j).put("route", "events").put("token", tokenInfo.deliveryToken).put("expiresAt", Math.min(j2, serverTime.longValue() + 86400000L)).put("queuedAt", serverTime).put("body", jSONObject).put("attempts", 0).put("nextAttemptAt", serverTime);
                    // Hard caps are checked before insertion: nothing is added once 64 entries are
                    // queued, or when this serialized entry exceeds 1024 UTF-8 bytes.
                    if (arrayList.size() >= 64 || entry.toString().getBytes(StandardCharsets.UTF_8).length > 1024) {
                        adOutbox.reservations = eventStoreState;
                        throw new IllegalStateException();
                    }
                    // The entry is added first so that the aggregate limit check and the persisted
                    // file both include it. If either fails, the entry is removed again and the
                    // loss is recorded under "storage".
                    arrayList.add(entry);
                    if (!OutboxLimits.isWithinLimits(adOutbox.reservations, arrayList.size(), adOutbox.serializedSize()) || !adOutbox.persistLocked()) {
                        arrayList.remove(entry);
                        adOutbox.reservations = eventStoreState;
                        AdOutbox.recordLoss(1, "storage");
                        throw new IllegalStateException();
                    }
                    // Success is reported only after the entry is persisted; then the outbox is
                    // asked to flush its next entry.
                    AdOutbox.dispatch(pushDeliveryHandle, true);
                    adOutbox.flushNext();
                } catch (Exception unused) {
                    AdOutbox.dispatch(pushDeliveryHandle, false);
                }
                break;
            case 2:
                // Nothing happens once the first element of the flag array is true, the same kind
                // of flag CancelListener sets on cancel.
                if (!((boolean[]) second)[0]) {
                    TLRPC.Chat chat = (TLRPC.Chat) third;
                    // The chat is stored before requestChat runs, and the runnable requestChat
                    // returns is kept in fourth[0] for whoever shares that array.
                    if (chat != null) {
                        ((MessagesController) first).getMessagesController().putChat(chat, true);
                        ((Runnable[]) fourth)[0] = ((MessagesController) first).requestChat(j, i, (ActionCallback) fifth);
                        break;
                    } else {
                        // Without a chat, the callback (when one is given) is completed directly
                        // so a waiting caller is not left pending.
                        ActionCallback actionCallback = (ActionCallback) fifth;
                        if (actionCallback != null) {
                            actionCallback.onComplete();
                            break;
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 3:
                MessagesController messagesController = (MessagesController) second;
                HashMap hashMap = (HashMap) third;
                String str4 = (String) first;
                TLObject tLObject = (TLObject) fourth;
                RequestCallback requestCallback = (RequestCallback) fifth;
                // Removing the key claims the waiting messages, so a later run for the same key
                // finds null and returns.
                ArrayList arrayList2 = (ArrayList) hashMap.remove(str4);
                if (arrayList2 != null) {
                    TLRPC.TL_messages_messages tL_messages_messages = new TLRPC.TL_messages_messages();
                    TLRPC.TL_messageMediaWebPage tL_messageMediaWebPage = null;
                    // Only a webPagePreview result yields media. Its users and chats are cached
                    // first, and any other result type is handled as having no preview.
                    if (tLObject instanceof TL_account.webPagePreview) {
                        TL_account.webPagePreview webpagepreview = (TL_account.webPagePreview) tLObject;
                        messagesController.putUsers(webpagepreview.users, false);
                        messagesController.putChats(webpagepreview.chats, false);
                        TLRPC.MessageMedia messageMedia = webpagepreview.media;
                        if (messageMedia instanceof TLRPC.TL_messageMediaWebPage) {
                            tL_messageMediaWebPage = (TLRPC.TL_messageMediaWebPage) messageMedia;
                        }
                    }
                    if (tL_messageMediaWebPage != null) {
                        TLRPC.WebPage webPage = tL_messageMediaWebPage.webpage;
                        // A full or empty web page is final and is set on every waiting message.
                        // Only the first message triggers DownloadManager2.onWebPageLoaded, so one
                        // list leads to one such call.
                        if ((webPage instanceof TLRPC.TL_webPage) || (webPage instanceof TLRPC.TL_webPageEmpty)) {
                            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                                ((MessageObject) arrayList2.get(i2)).messageOwner.media.webpage = tL_messageMediaWebPage.webpage;
                                if (i2 == 0) {
                                    DownloadManager2.onWebPageLoaded(((MessageObject) arrayList2.get(i2)).messageOwner);
                                }
                                tL_messages_messages.messages.add(((MessageObject) arrayList2.get(i2)).messageOwner);
                            }
                        } else {
                            // Any other page type goes to the callback with the page id. Nothing
                            // is saved, because the list below stays empty and the method returns.
                            requestCallback.onWebPagePending(arrayList2, webPage.id);
                        }
                    } else {
                        // With no usable media, each message gets an empty web page and is
                        // collected for saving.
                        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
                            ((MessageObject) arrayList2.get(i3)).messageOwner.media.webpage = new TLRPC.TL_webPageEmpty();
                            tL_messages_messages.messages.add(((MessageObject) arrayList2.get(i3)).messageOwner);
                        }
                    }
                    // Saves the updated messages through putMessages with accountId and dialogId,
                    // then posts notification 49 with the dialog and the message list.
                    if (!tL_messages_messages.messages.isEmpty()) {
                        messagesController.getMessagesStorage().putMessages(-2, 0, i, j, 0L, tL_messages_messages, false);
                        messagesController.getNotificationCenter().postNotificationName(49, j, arrayList2);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                Activity activity = (Activity) first;
                ArrayList arrayList3 = (ArrayList) second;
                ActionBarHost actionBarHost = (ActionBarHost) third;
                ResultCallback3 resultCallback3 = (ResultCallback3) fourth;
                HashMap hashMap2 = (HashMap) fifth;
                // Compares the current star balance amount of accountId with dialogId. For
                // example, a balance of 40 against 50 opens the payment dialog, while a balance of
                // 50 goes straight to the callback with hashMap2.
                long j3 = StarsController.getInstance(i, false).getBalance().amount;
                if (j3 < ((Long) j).longValue()) {
                    if (activity != null) {
                        // The list must hold at least one element. Its first value is formatted
                        // for display and also passed to the dialog, whose result reaches
                        // resultCallback3 with hashMap2 through ResultCallbackAdapter. With no
                        // activity, nothing happens.
                        long longValue = ((Long) arrayList3.get(0)).longValue();
                        new PaymentDialog(activity, actionBarHost, ((Long) j).longValue(), 13, AmountFormatter.format(i, longValue), new ResultCallbackAdapter(resultCallback3, hashMap2, 1), longValue).show();
                        break;
                    } else {
                        return;
                    }
                } else {
                    resultCallback3.onResult(hashMap2);
                }
                return;
            // Runs the whole upload loop on whichever thread runs this Runnable.
            case 19:
                uploadOperations((OperationsAnalytics) first);
                return;
            default:
                // Every taskType without its own case, not only 5, lands here and is treated as a
                // wallet request.
                WalletConnection walletConnection = (WalletConnection) second;
                WalletRequest walletRequest = (WalletRequest) third;
                WalletCallback2 walletCallback2 = (WalletCallback2) fourth;
                WalletSession walletSession = (WalletSession) fifth;
                // The pending flag is cleared first, so every outcome below leaves the connection
                // free for another request.
                walletConnection.requestPending = false;
                // A null request sends first, the stored error string, to the callback.
                if (walletRequest == null) {
                    walletCallback2.onResult(null, (String) first);
                    break;
                } else {
                    String str5 = walletRequest.method;
                    // The request proceeds only if it matches the current wallet and has not
                    // expired, and it becomes currentRequest before any handling.
                    if (walletConnection.matchesCurrentWallet(walletRequest) && !walletConnection.isExpired(walletRequest)) {
                        walletConnection.currentRequest = walletRequest;
                        // A sendTransaction with a transaction is auto-approved only when
                        // walletPermissions of the connection's account contain
                        // permissionKey(dialogId, accountId) plus ".transfer"; confirmTransfer
                        // then runs with WalletTask2 kind 0.
                        if (!"sendTransaction".equals(str5) || walletRequest.transaction == null || !MessagesController.getInstance(walletConnection.account).walletPermissions.contains(WalletConnection.permissionKey(j, i) + ".transfer")) {
                            // A negative requestId that is not a disconnect goes back to the
                            // callback unprocessed. Otherwise the session is closed before
                            // processRequest runs with WalletTask2 kind 1.
                            if (walletRequest.requestId < 0 && !"disconnect".equals(str5)) {
                                walletCallback2.onResult(walletRequest, null);
                                break;
                            } else {
                                walletSession.close();
                                walletConnection.processRequest(walletRequest, false, new WalletTask2(walletConnection, walletRequest, walletCallback2, 1));
                                break;
                            }
                        } else {
                            walletRequest.autoApproved = true;
                            walletConnection.confirmTransfer(walletRequest, walletSession, new WalletTask2(walletConnection, walletRequest, walletCallback2, 0));
                            break;
                        }
                    } else {
                        walletCallback2.onResult(null, "Request expired or wallet changed");
                        break;
                    }
                }
        }
    }

    /**
     * One run of the operations-analytics worker: sends a due deletion, else the queued events oldest first, each
     * under the send policy of the queue generation it was picked in, and applies each answer: accepted (1) leaves
     * the queue, retry (2) backs off (2 s doubling, at most 5 min, never before Retry-After), rejected (3) is
     * dropped, disabled (4) starts the server cooldown of a day, opted out (5) stops collecting, cancelled (6) ends
     * the run. A rerun asked for meanwhile is started at the end.
     */
    static void uploadOperations(OperationsAnalytics analytics) {
        // At most eight requests per run. Each round picks its work under the lock, sends it
        // without the lock, then applies the answer under the lock again.
        for (int round = 0; round < 8; round++) {
            String token = null;
            OperationEvent event = null;
            helpers.SendPolicy policy = null;
            synchronized (analytics.getLock()) {
                long now = System.currentTimeMillis();
                // Pending deletions are resolved before the choice, so a deletion that has just
                // become due is picked up in this round.
                analytics.resolvePendingDeletion(now);
                ServerBackoff state = analytics.getState();
                AnalyticsLedger queue = analytics.getQueue();
                // A due deletion wins over events. Events go out only in mode 2, when the queue is
                // non-empty and now has reached queue.nextAttempt.
                if (state.isDeletionDue(now)) {
                    token = state.pendingId;
                } else if (state.mode == 2 && !queue.events.isEmpty() && now >= queue.nextAttempt) {
                    // The oldest event is taken, and its send policy is fixed now from the
                    // generation at pick time.
                    event = (OperationEvent) queue.events.get(0);
                    policy = new helpers.SendPolicy(queue.generation, event);
                }
            }
            // Nothing due ends the loop, and the rerun check at the end still runs.
            if (token == null && event == null) {
                break;
            }
            try {
                // Waits on the scheduler outside the lock; an interrupt ends the run.
                analytics.getScheduler().await();
            } catch (InterruptedException e) {
                break;
            }
            if (token != null) {
                String body;
                try {
                    // The body carries the pending id as instanceId, and the same id is passed to
                    // postRequest; a JSON failure ends the run.
                    body = new JSONObject().put("instanceId", token).toString();
                } catch (Exception e) {
                    break;
                }
                org.telegram.messenger.BitmapFingerprint result = analytics.postRequest("/v1/operations-analytics/delete", body, token, null);
                synchronized (analytics.getLock()) {
                    // The dirty flag, generationId and current time go to recordResult. Only a
                    // dirty result keeps the loop going, so other work can follow in the same run.
                    analytics.getState().recordResult(result.dirty, token, result.generationId, System.currentTimeMillis());
                    analytics.syncScheduler();
                }
                if (!result.dirty) {
                    break;
                }
                continue;
            }
            // Events post their stored payload under the policy chosen earlier. The answer is
            // applied by removing this exact event object, because the queue may have changed
            // while the lock was free.
            BitmapFingerprint result = analytics.postRequest("/v1/operations-analytics/events", event.payload, null, policy);
            boolean goOn = true;
            synchronized (analytics.getLock()) {
                long now = System.currentTimeMillis();
                ServerBackoff state = analytics.getState();
                AnalyticsLedger queue = analytics.getQueue();
                switch (result.status) {
                    case 1:
                        queue.events.remove(event);
                        queue.attempts = 0;
                        queue.nextAttempt = 0L;
                        // receivedAt comes from the JSON answer and defaults to 0. firstObservedAt
                        // is set only once, to the earlier of receivedAt and the event's own
                        // timestamp.
                        long receivedAt = ((JSONObject) result.bitmapRef).optLong("receivedAt", 0L);
                        state.lastReceivedAt = receivedAt;
                        if (state.firstObservedAt <= 0L) {
                            state.firstObservedAt = Math.min(receivedAt, event.timestamp);
                        }
                        break;
                    case 3:
                        queue.events.remove(event);
                        break;
                    case 4:
                        // The cooldown is keyed to the boot count and elapsed realtime, and lasts
                        // 86,400,000 ms (one day).
                        analytics.getCooldown().schedule(analytics.getBootCount(), 86_400_000L, android.os.SystemClock.elapsedRealtime(), true);
                        goOn = false;
                        break;
                    case 5:
                        // Mode 4 stops event picking, since events need mode 2, and every queued
                        // event is dropped.
                        state.mode = 4;
                        analytics.setCollecting(false);
                        queue.clear();
                        goOn = false;
                        break;
                    case 2:
                        // Attempts are capped at 20, and the delay is 2000 ms shifted left by
                        // attempts minus 1 (shift at most 8), capped at 300,000. Attempt 1 waits 2
                        // s, attempt 3 waits 8 s, attempt 8 waits 256 s, and attempt 9 or later
                        // waits 300 s. The due time is never before result.generationId, and the
                        // case falls through to default, ending the run.
                        queue.attempts = Math.min(20, queue.attempts + 1);
                        queue.nextAttempt = Math.max(now + Math.min(300_000L, 2000L << Math.min(queue.attempts - 1, 8)), result.generationId);
                    default:
                        goOn = false;
                        break;
                }
                // The scheduler is resynced after every answer, while still holding the lock.
                analytics.syncScheduler();
            }
            if (!goOn) {
                break;
            }
        }
        // Runs after every exit from the loop, so a rerun requested during this run is scheduled
        // from the current time.
        synchronized (analytics.getLock()) {
            if (analytics.getWorkerGate().consumePending()) {
                analytics.scheduleUpload(System.currentTimeMillis());
            }
        }
    }
}
