/*
 * Batches message translations per dialog for one account. requestTranslation admits each message
 * as a ComposeState keyed "dialogId:messageId" in pendingByKey, charging its cost to cacheSize,
 * and sends one translateText request guarded by a timeout task. applyBatchResults hands each item
 * its translation, falls back to translationCache for empty ones, or reports failure.
 * discardRequest removes an item and returns its cost, cancelling the batch once no live item
 * remains; isBatchCurrent drops work when account version, dialog, lock state or language changes.
 */
package org.telegram.messenger;

import com.rovegram.messenger.R;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.EntityMerger;

public final class TranslateManager {
    /**
     * Snapshotted at the start of requestTranslation; if it differs during the loop the batch is
     * abandoned and its admitted items discarded.
     */
    public long generation;
    /**
     * Sum of the costs, stored in endOffset, of items held in pendingByKey; checked against
     * MAX_PENDING_BYTES at admission.
     */
    public int cacheSize;
    private static final int MAX_PENDING_ITEMS = 64;
    private static final int PER_ITEM_CAP = 512;
    private static final int TRANSLATOR_RPC_TIMEOUT_MS = 45_000;
    private static final int PENDING_ITEM_TIMEOUT_MS = 120_000;
    private static final int MAX_PENDING_BYTES = 4 * 1024 * 1024;
    public final int currentAccount;
    public final LinkedHashMap<String, ComposeState> pendingByKey = new LinkedHashMap<>();
    /**
     * Starts 30 s in the past so the first error always shows: elapsedRealtime is at least 0, so
     * now minus -30,000 is at least 30,000 and not under the limit.
     */
    public long lastErrorToastTime = -30_000L;

    public final DialogStorage messagesController;
    public final TranslateCache translationCache;

    public TranslateManager(int account, DialogStorage controller) {
        currentAccount = account;
        messagesController = controller;
        translationCache = new TranslateCache(account, 64);
    }

    public final void requestTranslation(long dialogId, ArrayList<Integer> ids, ArrayList<TLRPC.TL_textWithEntities> pendingTextEntities, String language, boolean silent, ArrayList<TranslationCallback> result) {
        long currentGeneration = this.generation;
        TranslateBatch target = new TranslateBatch(0);
        ArrayList<ComposeState> items = target.items;
        target.languageVersion = AccountRegistry.getInstance(currentAccount).getVersion();
        target.dialogId = dialogId;
        target.language = language;
        
        if (!isBatchCurrent(target)) { return; }
        TLRPC.TL_messages_translateText req = new TLRPC.TL_messages_translateText();
        // Silent requests set flag bit 2 and send no peer; others set bit 1 and name the dialog's
        // input peer.
        req.flags |= silent ? 2 : 1;
        if (!silent) {
            req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        }
        req.to_lang = DialogStorage.normalizeLanguage(language);

        for (int i = 0; i < ids.size(); i++) {
            // Rechecked per item; on abort every item admitted so far is discarded, returning its
            // cost and dropping its map entry.
            if (target.done || currentGeneration != this.generation || !isBatchCurrent(target)) {
                for (final ComposeState cleanupRequest : items) { discardRequest(cleanupRequest); }
                return;
            }
            String key = dialogId + ":" + ids.get(i);
            // An id already pending is skipped, and this call does not invoke its callback.
            if (pendingByKey.containsKey(key)) {
                continue;
            }
            // Cost is 512 plus two per UTF-16 char: a 100-character text costs 512 + 200 = 712,
            // and a null text costs 512.
            int textLength = pendingTextEntities.get(i).text == null ? 0 : pendingTextEntities.get(i).text.length() * 2;
            int cost = PER_ITEM_CAP + textLength;
            // At 64 pending items, or when the cost would pass the byte limit, the message is
            // answered at once with a null translation.
            if (pendingByKey.size() >= MAX_PENDING_ITEMS || cacheSize + cost > MAX_PENDING_BYTES) {
                result.get(i).onTranslated(silent, ids.get(i), null, language);
                continue;
            }
            final ComposeState request = new ComposeState();
            request.target = target;
            request.startOffset = ids.get(i);
            // text holds the map key, endOffset the cost, startOffset the message id and media the
            // callback.
            request.text = key;
            request.endOffset = cost;
            request.silent = silent;
            request.textEntities = pendingTextEntities.get(i);
            request.media = result.get(i);
            items.add(request);
            pendingByKey.put(key, request);
            cacheSize += cost;
        }
        
        if (target.done || currentGeneration != this.generation || !isBatchCurrent(target)) {
            for (final ComposeState cancelledRequest : items) { discardRequest(cancelledRequest); }
            return;
        }
        // Keeps only items whose map entry is still that same object, so discarded ones are not
        // sent.
        items.removeIf(item -> pendingByKey.get(item.text) != item);
        if (items.isEmpty()) { return; }
        
        for (final ComposeState pendingRequest : items) { req.id.add(pendingRequest.startOffset); req.text.add(pendingRequest.textEntities); }
        // Scheduled before sending so the batch is bounded at 45 s even if the RPC never answers.
        SwitchTask timeoutTask = new SwitchTask(26, this, target);
        target.timeoutTask = timeoutTask;
        AndroidUtilities.runOnUIThread(timeoutTask, TRANSLATOR_RPC_TIMEOUT_MS);
        
        target.requestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, new BatchResponseHandler(3, this, target));
    }

    public final void discardRequest(ComposeState request) {
        // The identity check makes repeated calls, or calls for an item replaced under its key,
        // return without touching cacheSize.
        if (pendingByKey.get(request.text) != request) { return; }
        pendingByKey.remove(request.text);
        cacheSize -= request.endOffset;
        request.textEntities = null;
        request.media = null;
        if (request.pendingRequest != null) { AndroidUtilities.cancelRunOnUIThread(request.pendingRequest); }
        // scheduled marks a fallback translation in translationCache, so its entry for this
        // message is removed too.
        if (request.scheduled) { translationCache.removeEntry(request.startOffset, request.target.dialogId); }
        boolean batchEmpty = true;
        ArrayList<ComposeState> batchItems = request.target.items;
        for (final ComposeState batchRequest : batchItems) { if (pendingByKey.get(batchRequest.text) == batchRequest) { batchEmpty = false; } }
        // Only the first discard that empties an unfinished batch cancels its timeout and RPC;
        // setting done stops a repeat.
        if (batchEmpty && !request.target.done) {
            request.target.done = true;
            if (request.target.timeoutTask != null) { AndroidUtilities.cancelRunOnUIThread((SwitchTask) request.target.timeoutTask); }
            if (request.target.requestId != 0) { ConnectionsManager.getInstance(currentAccount).cancelRequest(request.target.requestId, true); }
        }
    }

    public final boolean isCurrent(ComposeState request) {
        return pendingByKey.get(request.text) == request && isBatchCurrent(request.target);
    }

    /**
     * Current only while the account version is unchanged, the dialog exists, messagesController
     * is not locked and the dialog's language still equals the batch language.
     */
    public final boolean isBatchCurrent(TranslateBatch target) {
        return target.languageVersion == AccountRegistry.getInstance(currentAccount).getVersion() && messagesController.hasDialog(target.dialogId) && !messagesController.isLocked() && TextUtils.equals((String) target.language, messagesController.languageOf(target.dialogId));
    }

    public final void applyTranslation(ComposeState request, TLRPC.TL_textWithEntities result) {
        if (!isCurrent(request)) { discardRequest(request); return; }
        // Read before discardRequest, which sets request.media to null.
        TranslationCallback callback = request.media;
        discardRequest(request);
        callback.onTranslated(request.silent, request.startOffset, result, (String) request.target.language);
    }

    public final void applyBatchResults(TranslateBatch target, ArrayList<TLRPC.TL_textWithEntities> list, boolean silent) {
        // done is set and requestId cleared first so discarding items below does not cancel the
        // RPC that just answered.
        target.done = true;
        ArrayList<ComposeState> items = target.items;
        target.requestId = 0;
        AndroidUtilities.cancelRunOnUIThread((SwitchTask) target.timeoutTask);
        for (int k = 0; k < items.size(); k++) {
            ComposeState request = items.get(k);
            if (!isCurrent(request)) {
                discardRequest(request);
                continue;
            }
            // Results match by position: item k takes list entry k, and a null or short list gives
            // null; empty text counts as missing.
            TLRPC.TL_textWithEntities translated = list != null && k < list.size() ? list.get(k) : null;
            if (translated != null && !TextUtils.isEmpty(translated.text)) {
                applyTranslation(request, EntityMerger.mergeEntities(request.textEntities, translated));
            } else if (ExportStates.canTranslate(OutboxLimits.getUsage(currentAccount), OutboxLimits.getLimit(currentAccount))) {
                // The item stays pending, its cost held, until the cache answers or the 120 s task
                // fires; the source "und" leaves the language undetermined.
                request.scheduled = true;
                request.pendingRequest = new SwitchTask(27, this, request);
                AndroidUtilities.runOnUIThread(request.pendingRequest, PENDING_ITEM_TIMEOUT_MS);
                translationCache.translate(request.target.dialogId, request.startOffset, request.textEntities.text, "und", (String) request.target.language, new RequestResultCallback(this, request));
            } else {
                // Without the fallback the item is answered with null and a throttled error shows,
                // its wording chosen by silent.
                applyTranslation(request, null);
                showTranslationError(silent ? R.string.TranslatorFailed : R.string.TranslationFailedAlert1);
            }
        }
    }

    public final void showTranslationError(int errorResId) {
        long now = SystemClock.elapsedRealtime();
        // At most one notification per 30 s of elapsedRealtime; later errors inside the window are
        // dropped.
        if (now - lastErrorToastTime < 30_000L) { return; }
        lastErrorToastTime = now;
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.translationFailed, 1, LocaleController.errorText(errorResId, null));
    }
}
