/*
 * Tracks one ad slot, from requesting an ad up to a counted impression, by stepping the integer
 * state through loading, frequency recording, outbox registration, delivery load and binding. The
 * update method drives it. Each call checks that account, locale and config still match, lazily
 * builds a RoundState viewability window, and advances whichever step is pending. It then samples
 * on-screen visibility to send render and impression events through sendEvent. Callers pair resume
 * with pause, and stop either parks a still-requestable session in the static sessionCache or
 * releases it; getOrCreate takes a parked session back out. Async work holds only weak references,
 * and getActive resolves them only while the session is alive and in an expected state.
 */
package org.telegram.messenger;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import java.util.concurrent.ThreadLocalRandom;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

import holder.ValueHolder;
import outbox.OutboxRegisterTask;
import policy.DeliveryPolicy;
import report.AdReport;
import util.FileNames;

public final class AdImpressionSession {
    /**
     * Process-wide store of parked sessions keyed by cacheKey. stop inserts entries with a
     * five-minute expiry and getOrCreate removes them, so a key maps to at most one parked
     * session.
     */
    public static final SessionCache sessionCache =
        new SessionCache(new SessionReleaser());

    /**
     * Random per instance; also used as the event batch id and as the id posted with
     * frequency-store and outbox tasks.
     */
    public final String sessionId = UUID.randomUUID().toString();
    public final String localeTag;
    public final long configHash;
    public final int adPlacement;
    public final long accountId;
    public final DialogSourceType placementType;
    public final long chatId;
    public final long peerId;
    public final AdSlot slot;
    /**
     * Monotonic creation time; the 8-second search render deadline and the viewability window for
     * empty fills or channel gaps both count from it.
     */
    public final long createdAt = SystemClock.elapsedRealtime();

    public AdPresenter adView;
    public ImageRequest ad;
    /**
     * sendEvent sends nothing while this is null, and stop parks a state-9 session only when it is
     * set.
     */
    public DeliveryTokenInfo deliveryInfo;
    public SearchSession pendingRequest;
    public SearchSession pendingLoad;
    // one second of at least half-visible time counts as an impression
    public VisibilityState visibilityTimer = new VisibilityState(1);
    public final Rect visibleRect = new Rect();
    public RoundState viewability;
    public boolean destroyed;
    // lifecycle step from 1 to 10; 10 marks a failed session
    public int state = 1;
    public boolean rendered;
    public final EventBatch eventBatch = new EventBatch(sessionId);
    public int eventFlags;
    public boolean bound;
    public boolean active;
    public long lastShowTime = -1000;
    /**
     * Stays negative until an active session is first paused, and while negative isRequestable
     * skips its five-minute hidden limit.
     */
    public long lastHiddenAt = -1;
    public String contextKey;
    public AdReport pendingReport;
    public AdSessionExtras extras;
    /** The video overlay clock of the ad this session holds, kept while the session is parked. */
    public AdClock adViewState;

    /**
     * Scheduled by fail(true) as the delayed retry; pause and fail cancel it.
     */
    public final AdTask loadTimeoutTask = new AdTask(this, 0);
    /**
     * Run at once by resume and cancelled by pause and fail.
     */
    public final AdTask visibilityCheckTask = new AdTask(this, 1);

    /**
     * Captures account id, locale tag and config hash at creation; isStillValid compares them
     * later, so a change in any of them invalidates the session. A slot whose placement differs
     * from placementType is rejected.
     */
    public AdImpressionSession(int adPlacement, DialogSourceType placementType,
                               long chatId, long peerId, AdSlot slot, AdPresenter adView) {
        if (slot.placement != placementType) throw new IllegalArgumentException("Invalid local ad slot");
        this.slot = slot;
        this.adPlacement = adPlacement;
        accountId = AccountRegistry.getInstance(adPlacement).getClientUserId();
        this.placementType = placementType;
        this.chatId = chatId;
        this.peerId = peerId;
        this.adView = adView;
        localeTag = currentLocale();
        configHash = computeConfigHash();
    }

    /**
     * Returns the referent only if it is still reachable, not destroyed and in exactly
     * expectedState, so a result for a step the session has already left can be discarded.
     */
    public static AdImpressionSession getActive(WeakReference<AdImpressionSession> ref, int expectedState) {
        AdImpressionSession self = ref.get();
        if (self == null || self.destroyed || self.state != expectedState) return null;
        return self;
    }

    /**
     * Converts underscores to hyphens, so "pt_br" becomes "pt-br", which matches the 2–3 letter
     * primary tag plus subtags pattern; any code that does not match yields "und".
     */
    public static String currentLocale() {
        String tag = LocaleController.getInstance().currentLocale.langCode.replace('_', '-');
        return tag.matches("[a-zA-Z]{2,3}(-[a-zA-Z0-9]{2,8})*") ? tag : "und";
    }

    /**
     * Accepts only CHANNEL and BOT placements, fixes peerId at 0 and builds the context key with
     * FileNames.nameFor from chatId and the "chat:" prefix.
     */
    public static AdImpressionSession forChat(int adPlacement, DialogSourceType placementType,
                                              long chatId, AdPresenter adView) {
        if (placementType != DialogSourceType.CHANNEL && placementType != DialogSourceType.BOT) {
            throw new IllegalArgumentException("Not a chat placement");
        }
        return getOrCreate(adPlacement, placementType, chatId, 0,
                FrequencyPolicy.slotOf(placementType, chatId, 0),
                FileNames.nameFor(chatId, "chat:"), adView);
    }

    /**
     * A fresh session is always built first, so its cacheKey reflects the current account and
     * config. A parked session under the same key is reused with the new adView if still
     * requestable, otherwise released, and then the fresh one is returned. Context keys must be
     * non-null and at most 160 characters.
     */
    public static AdImpressionSession getOrCreate(int adPlacement, DialogSourceType placementType,
                                                  long chatId, long peerId, AdSlot slot,
                                                  String contextKey, AdPresenter adView) {
        if (contextKey == null || contextKey.length() > 160) {
            throw new IllegalArgumentException("Invalid retained ad context");
        }
        AdImpressionSession self = new AdImpressionSession(
            adPlacement, placementType, chatId, peerId, slot, adView);
        self.contextKey = contextKey;
        String key = self.cacheKey();
        long now = SystemClock.elapsedRealtime();
        sessionCache.evictExpired(now);
        // Removed rather than read, so a reused session leaves the cache and must be parked again
        // by stop.
        SessionCache.Entry entry = (SessionCache.Entry) ((LinkedHashMap) sessionCache.entries).remove(key);
        AdImpressionSession cached = (AdImpressionSession) (entry == null ? null : entry.value);
        if (cached != null) {
            if (cached.isRequestable()) {
                cached.adView = adView;
                return cached;
            } else {
                cached.release();
            }
        }
        return self;
    }

    /**
     * True only while the session is live, active and bound, its view is shown and attached, and
     * the refreshed round is in phase 2 with bindStarted set and changeCount equal to roundId. The
     * round is finished if its source changed, so a roundId captured before the change yields
     * false.
     */
    public boolean isBoundRound(long roundId) {
        View visible = bound ? adView.visibleView() : null;
        if (!destroyed && active && viewability != null && isStillValid() && ad != null
                && visible != null && visible.isShown() && visible.isAttachedToWindow()) {
            long time = SystemClock.elapsedRealtime();
            viewability.update(buildRequest(), adView.official(), adView.eligible(),
                adView.safeChannelGap(), OwnAdManager.INSTANCE.canDisplay(ad), time);
            RoundState round = viewability;
            RoundSource request = buildRequest();
            round.advanceTo(time);
            if (!RoundSource.matches(round.source, request)) {
                round.finish();
            }
            round.updatePhase(time);
            if (round.bindStarted && round.phase == 2 && round.changeCount == roundId) return true;
        }
        return false;
    }

    public void update() {
        // Failed sessions, inactive or released ones and those without a presenter are skipped;
        // one that no longer matches account, locale or config is released.
        if (destroyed || !active || adView == null || state == 10) return;
        long time = SystemClock.elapsedRealtime();
        if (!isStillValid()) {
            release();
            return;
        }
        // Search placements get 8 seconds from creation to render before failing without retry.
        if (placementType == DialogSourceType.SEARCH && !rendered && time - createdAt >= 8000) {
            fail(false);
            return;
        }
        boolean networkReady = adView.eligible();
        // A filled official slot without a channel gap leaves no room for this ad; non-channel
        // placements then end in state 10 without going through fail.
        if (viewability == null) {
            if (adView.official() == AdFillState.FILLED && !adView.safeChannelGap()) {
                if (placementType != DialogSourceType.CHANNEL) state = 10;
                return;
            }
            long start = adView.officialStartedAt();
            boolean channelGap = placementType == DialogSourceType.CHANNEL && adView.safeChannelGap();
            boolean exempt = adView.official() == AdFillState.EXEMPT;
            // Returns whenever exempt is true; otherwise returns when push settings are active, or
            // when there is neither an official start time nor a channel gap.
            if (exempt || PushSettings.isActive() || !exempt && start < 0 && !channelGap || exempt && !networkReady) return;
            // The window opens at createdAt for an empty fill or a channel gap, otherwise at the
            // official start, and lasts 900000 ms; a start 16 minutes ago creates no round.
            long gapStart = adView.official() == AdFillState.EMPTY || channelGap ? createdAt : start;
            if (gapStart > time || time - gapStart >= 900000) return;
            viewability = new RoundState(placementType, buildRequest(), gapStart, gapStart + 900000);
        }
        // Status 1 means the ad may be shown; any other status with an ad loaded fails the
        // session, with a retry unless the status is 9.
        int auth = OwnAdManager.INSTANCE.displayStatus(ad);
        boolean signatureReady = auth == 1;
        if (ad != null && !signatureReady) {
            fail(auth != 9);
            return;
        }
        int viewabilityState = viewability.update(buildRequest(), adView.official(),
            networkReady, adView.safeChannelGap(), signatureReady, time);
        // A finished round releases the session; a late timeout fails it without retry.
        if (viewability.finished) {
            release();
            return;
        }
        if (viewability.lateTimeout) {
            fail(false);
            return;
        }
        // Any viewability state other than 2 takes the ad off screen and resets the visibility
        // timer.
        if (viewabilityState != 2) hideView();
        // State 1 first tries to take over a stored offline ad for this placement and otherwise
        // starts a network request.
        if (state == 1) {
            DialogSourceType forType = placementType;
            long capturedAccountId = accountId;
            AdSlot capturedSlot = slot;
            EnumMap entries = OfflineAds.entries;
            OfflineAdEntry offline = (OfflineAdEntry) entries.get(forType);
            // a stored offline ad is taken over unless its policy blocks it
            ValueHolder taken = null;
            if (offline != null && OfflineAds.isUsable(forType, offline) && OfflineAds.isValid(offline.decision)) {
                AdFrequencyStore store = AdFrequencyStore.INSTANCE;
                ImageRequest candidate = (ImageRequest) offline.decision.value;
                String adId = candidate.source.campaignId;
                DeliveryPolicy policy = candidate.listener;
                FrequencyPolicy storePolicy = store.cachedPolicy;
                // Taking the ad needs a cached frequency policy that has not failed and a delivery
                // policy on the ad. A restricted policy blocks it until the store's day has
                // elapsed, as does a campaign id among findOverlappingIds; any runtime error
                // counts as blocked.
                if (storePolicy != null && !store.policyFailed && policy != null) {
                    boolean blocked;
                    try {
                        long now = OwnAdManager.INSTANCE.trustedTimeMillis();
                        blocked = policy.restriction != null && !store.isDayElapsed(now)
                                || policy.findOverlappingIds(storePolicy, now, capturedAccountId, capturedSlot).contains(adId);
                    } catch (RuntimeException e) {
                        blocked = true;
                    }
                    if (!blocked) {
                        // The entry is removed so it cannot be taken again for this placement, and
                        // a PostedTask for the placement is queued on the UI thread one second
                        // later.
                        entries.remove(forType);
                        AndroidUtilities.runOnUIThread(new PostedTask(forType, 15), 1000L);
                        taken = offline.decision;
                    }
                }
            }
            if (taken != null) {
                ImageRequest offlineAd = (ImageRequest) taken.value;
                // A different ad carries its own metric policy version, so the timer is rebuilt;
                // setting state 3 and calling update again moves straight on to admission.
                if (ad != offlineAd && offlineAd != null) {
                    visibilityTimer = new VisibilityState(offlineAd.source.metricPolicyVersion);
                }
                ad = offlineAd;
                state = 3;
                update();
                return;
            }
            OfflineAdEntry current = (OfflineAdEntry) OfflineAds.entries.get(forType);
            // No request is sent while offline ads are loaded for the current key and this
            // placement is still pending or has a usable failed entry; state stays 1, so a later
            // update tries again.
            if (OfflineAds.loadedFor.equals(OfflineAds.currentKey())
                    && (OfflineAds.pendingTypes.contains(forType)
                        || current != null && OfflineAds.isUsable(forType, current) && current.failed)) {
                return;
            }
            // State 2 marks a request in flight; the callback holds only a weak reference to this
            // session.
            state = 2;
            OwnAdManager om = OwnAdManager.INSTANCE;
            String forTypeLabel = forType.name().toLowerCase(Locale.ROOT);
            long htimeout = PushSettings.getTimeout();
            String locale = localeTag;
            WeakReference<AdImpressionSession> ref = new WeakReference<>(this);
            AdDecisionLoadCallback cb =
                new AdDecisionLoadCallback(ref);
            pendingRequest = om.enqueue(
                new AdDecisionLoader(om, forTypeLabel, htimeout, locale, capturedAccountId, capturedSlot), cb);
        }
        // State 3 to 4: once the network is ready and the presenter admits the ad, the impression
        // is recorded on the frequency store's thread. A video ad is dropped instead, back to
        // state 1, when the time is 5 seconds before ad.startTime or later.
        if (state == 3 && networkReady && adView.readyToAdmit(ad)) {
            if (placementType == DialogSourceType.VIDEO && time >= ad.startTime - 5000) {
                ad = null;
                state = 1;
                return;
            }
            state = 4;
            AdFrequencyStore store = AdFrequencyStore.INSTANCE;
            ImageRequest current = ad;
            WeakReference<AdImpressionSession> ref = new WeakReference<>(this);
            PushDeliveryHandle cb = new PushDeliveryHandle(ref, 1);
            store.adFrequencyFlag.postRunnable(new AdRecordTask(store, current.listener, adPlacement, accountId, slot,
                current.source.campaignId, sessionId, cb));
        } else if (state == 5) {
            state = 6;
            eventBatch.outbox = ad.hasScope ? AdOutbox.getScopedInstance()
                : ad.watermark == null ? AdOutbox.getInstance() : AdOutbox.getPolicyInstance();
            // Set before posting, so release and fail post their outbox task for this batch even
            // while registration is still queued.
            eventBatch.registered = true;
            try {
                long ttl = PolicyWire.addSaturated(OwnAdManager.INSTANCE.trustedTimeMillis(),
                    900000);
                AdOutbox ob = eventBatch.outbox;
                ob.worker.postRunnable(new OutboxRegisterTask(ob,
                    adPlacement, accountId, new SessionRequest(sessionId,
                        new WeakReference<>(this), eventBatch.outbox),
                    sessionId, ttl));
            } catch (RuntimeException e) {
                fail(false);
            }
        } else if (state == 7) {
            // State 7 to 8: loads the delivery for this ad through a delegate that holds a weak
            // reference.
            state = 8;
            WeakReference<AdImpressionSession> ref = new WeakReference<>(this);
            pendingLoad = OwnAdManager.INSTANCE.enqueue(
                new SessionRequest(sessionId, OwnAdManager.INSTANCE, ad),
                new AdDelegate(ref, 8));
        } else if (state == 9 && !bound && viewabilityState == 2) {
            RoundState round = viewability;
            long gen = round.changeCount;
            RoundSource request = buildRequest();
            round.advanceTo(time);
            if (!RoundSource.matches(round.source, request)) {
                round.finish();
            }
            round.updatePhase(time);
            if (round.phase != 2 || round.changeCount != gen) return;
            round.bindStarted = true;
            boolean ok;
            try {
                // Each callback carries gen, letting isBoundRound reject one from an older round;
                // a bind that throws hides the presenter, and either that or a false result fails
                // without retry.
                ok = bound = adView.bind(ad,
                    new BindCallback(this, gen, 0),
                    new BindCallback(this, gen, 1),
                    new BindCallback(this, gen, 2));
            } catch (RuntimeException ignored) {
                adView.hide();
                fail(false);
                return;
            }
            if (!ok) fail(false);
        }
        // Without a bound, attached view the timer is reset, so visible time never carries across
        // a detach.
        View visible = bound ? adView.visibleView() : null;
        if (visible == null || !visible.isAttachedToWindow()) {
            visibilityTimer.reset();
            return;
        }
        double totalArea = (double) visible.getWidth() * visible.getHeight();
        boolean hasVisible = computeVisibleRect(visible, visibleRect);
        // The first sample with a non-empty visible rect on a view of positive size sends
        // "render", once per session.
        if (hasVisible && totalArea > 0 && !rendered) {
            rendered = true;
            sendEvent("render");
        }
        // Visible area over total area, clamped to 1; a 100x200 view showing 100x120 gives 0.6.
        double ratio = hasVisible && totalArea > 0
                ? Math.min(1.0, (double) visibleRect.width() * visibleRect.height() / totalArea) : 0.0;
        VisibilityState timer = visibilityTimer;
        boolean inForeground = active && !ApplicationLoader.appPaused;
        boolean hasWindowFocus = visible.hasWindowFocus();
        boolean unobscured = adView.unobscured();
        // Samples must have a non-negative time no earlier than the previous sample and a finite
        // ratio in [0,1]; otherwise the exception escapes update.
        if (time < 0 || time < timer.lastSampleAt || Double.isNaN(ratio) || Double.isInfinite(ratio)
                || ratio < 0.0 || ratio > 1.0) {
            throw new IllegalArgumentException("Invalid visibility sample");
        }
        timer.lastSampleAt = time;
        // After an impression, samples only advance lastSampleAt.
        if (timer.completed) return;
        if (inForeground && hasWindowFocus && unobscured && ratio >= 0.5) {
            long last = timer.lastVisibleAt;
            // gaps longer than 250 ms break a continuous run
            if (last >= 0 && (!timer.continuous || time - last <= 250)) {
                // Each step adds the time since the last visible sample, capped at 1000 ms per
                // step and in total. With a continuous timer, samples at 0, 200 and 450 ms give
                // 200 and then 450, and a 300 ms gap adds nothing but restarts from the new time.
                timer.visibleMillis = Math.min(1000, Math.min(1000, time - last) + timer.visibleMillis);
            }
            timer.lastVisibleAt = time;
            // At 1000 ms the impression completes; a watermarked ad must also have its bitmap when
            // its key names an image, and gets a pending AdReport for the event.
            if (timer.visibleMillis < 1000) return;
            timer.completed = true;
            if (ad.watermark != null) {
                PolicyWire.require(ad.key.image == null || ad.bitmap != null);
                pendingReport = new AdReport(29);
            }
            sendEvent("impression");
            return;
        }
        // Leaving the foreground, losing focus, being obscured or dropping under half visible
        // resets the accumulated time.
        timer.reset();
    }

    /**
     * Does nothing without a presenter and releases a session that is no longer requestable. The
     * round is finished if its source changed or it was paused for 5 minutes or more, then
     * reactivated, and the visibility check runs at once.
     */
    public void resume() {
        if (adView == null) return;
        if (!isRequestable()) {
            release();
            return;
        }
        active = true;
        OfflineAds.refresh();
        if (viewability != null) {
            RoundSource request = buildRequest();
            long time = SystemClock.elapsedRealtime();
            viewability.advanceTo(time);
            if (!RoundSource.matches(viewability.source, request)
                    || !viewability.active && time - viewability.pausedAt >= 300000) {
                viewability.finish();
            }
            viewability.active = true;
            viewability.updatePhase(time);
        }
        AndroidUtilities.cancelRunOnUIThread(visibilityCheckTask);
        visibilityCheckTask.run();
        AdOutbox.restoreOutboxes();
    }

    /**
     * Records when an active session was hidden, cancels both scheduled tasks, freezes the round
     * at its pause time and unbinds the view; repeated calls keep the first pausedAt.
     */
    public void pause() {
        if (active) lastHiddenAt = SystemClock.elapsedRealtime();
        active = false;
        AndroidUtilities.cancelRunOnUIThread(visibilityCheckTask);
        AndroidUtilities.cancelRunOnUIThread(loadTimeoutTask);
        if (viewability != null) {
            long time = SystemClock.elapsedRealtime();
            viewability.advanceTo(time);
            if (viewability.active) {
                viewability.active = false;
                viewability.pausedAt = time;
            }
            viewability.updatePhase(time);
        }
        hideView();
    }

    /**
     * Visible time is reset on every call, but the presenter is told to hide only when something
     * is bound.
     */
    public void hideView() {
        visibilityTimer.reset();
        if (bound) {
            bound = false;
            if (adView != null) adView.hide();
        }
    }

    /**
     * Parks rather than releases only with a context key and an ad, while still requestable, and
     * either in state 9 with delivery info or as a video ad in state 3. The presenter is detached,
     * any other session under the key is released, the cache is trimmed oldest-first to seven
     * before the insert, and the entry expires after 300000 ms.
     */
    public void stop() {
        pause();
        if (contextKey != null && ad != null && isRequestable()
                && ((state == 9 && deliveryInfo != null)
                || (placementType == DialogSourceType.VIDEO && state == 3))) {
            adView = null;
            String key = cacheKey();
            long now = SystemClock.elapsedRealtime();
            SessionReleaser releaser = (SessionReleaser) sessionCache.releaser;
            sessionCache.evictExpired(now);
            LinkedHashMap entries = (LinkedHashMap) sessionCache.entries;
            SessionCache.Entry expiring = (SessionCache.Entry) entries.remove(key);
            if (expiring != null && expiring.value != this) releaser.accept(expiring.value);
            // keep at most eight retained sessions, dropping the oldest first
            while (entries.size() >= 8) {
                Iterator iterator = entries.values().iterator();
                Object oldest = ((SessionCache.Entry) iterator.next()).value;
                iterator.remove();
                releaser.accept(oldest);
            }
            entries.put(key, new SessionCache.Entry(this, now + 300000L));
        } else {
            release();
            adView = null;
        }
    }

    /**
     * False once destroyed, failed or invalidated, after 5 minutes or more hidden, or when the
     * round has finished or timed out; a session with no ad yet still counts, while one with an ad
     * also needs canDisplay.
     */
    public boolean isRequestable() {
        long time = SystemClock.elapsedRealtime();
        if (destroyed || state == 10 || !isStillValid()) return false;
        if (!active && lastHiddenAt >= 0 && time - lastHiddenAt >= 300000) return false;
        if (viewability != null) {
            viewability.advanceTo(time);
            viewability.updatePhase(time);
            if (viewability.finished || viewability.lateTimeout) return false;
        }
        return ad == null || OwnAdManager.INSTANCE.canDisplay(ad);
    }

    /**
     * All four captured values must still match (selected account index, account owner, locale tag
     * and config hash), so a language, limited-account or push-setting change turns it false.
     */
    public boolean isStillValid() {
        return adPlacement == AccountRegistry.selectedAccount
                && AdOutbox.isAccountOwnerValid(adPlacement, accountId)
                && localeTag.equals(currentLocale())
                && configHash == computeConfigHash();
    }

    /**
     * Terminal: pauses and unbinds, closes the batch and posts the outbox task only when no event
     * is in flight, posts a frequency-store task for sessionId, finishes the round and cancels
     * both requests; unlike fail, it leaves state unchanged.
     */
    public void release() {
        pause();
        eventBatch.closed = true;
        if (eventBatch.registered && eventBatch.pendingEvents == 0) {
            eventBatch.registered = false;
            AdOutbox outbox = eventBatch.outbox;
            if (outbox != null) {
                String batchId = eventBatch.sessionId;
                outbox.worker.postRunnable(new SwitchTask(24, outbox, batchId));
            }
        }
        AdFrequencyStore store = AdFrequencyStore.INSTANCE;
        store.adFrequencyFlag.postRunnable(new SwitchTask(22, store, sessionId));
        destroyed = true;
        if (viewability != null) viewability.finish();
        if (pendingRequest != null) pendingRequest.cancel();
        if (pendingLoad != null) pendingLoad.cancel();
        ad = null;
        deliveryInfo = null;
    }

    /**
     * Ignored after release. Sets state 10 and times the round out instead of finishing it, so
     * isRequestable turns false; a retry is scheduled only for active, non-search sessions that
     * still have a presenter.
     */
    public void fail(boolean retry) {
        if (destroyed) return;
        AdFrequencyStore store = AdFrequencyStore.INSTANCE;
        store.adFrequencyFlag.postRunnable(new SwitchTask(22, store, sessionId));
        state = 10;
        eventBatch.closed = true;
        if (eventBatch.registered && eventBatch.pendingEvents == 0) {
            eventBatch.registered = false;
            AdOutbox outbox = eventBatch.outbox;
            if (outbox != null) {
                String batchId = eventBatch.sessionId;
                outbox.worker.postRunnable(new SwitchTask(24, outbox, batchId));
            }
        }
        if (pendingRequest != null) pendingRequest.cancel();
        if (pendingLoad != null) pendingLoad.cancel();
        AndroidUtilities.cancelRunOnUIThread(visibilityCheckTask);
        AndroidUtilities.cancelRunOnUIThread(loadTimeoutTask);
        if (viewability != null) {
            long time = SystemClock.elapsedRealtime();
            viewability.advanceTo(time);
            viewability.lateTimeout = true;
            viewability.updatePhase(time);
        }
        hideView();
        ad = null;
        deliveryInfo = null;
        if (retry && active && adView != null && placementType != DialogSourceType.SEARCH) {
            // retry after 60 to 75 seconds
            AndroidUtilities.runOnUIThread(loadTimeoutTask,
                ThreadLocalRandom.current().nextInt(15001) + 60000);
        }
    }

    /**
     * Reads the client user id and config hash fresh on each call, so comparing the result with a
     * round's stored source detects an account or config change since the round began.
     */
    public RoundSource buildRequest() {
        return new RoundSource(adPlacement,
                AccountRegistry.getInstance(adPlacement).getClientUserId(), chatId, peerId,
                computeConfigHash());
    }

    /**
     * Locale hash times 31, plus 2 for a limited account and 1 when push settings are active; the
     * same locale with both flags set differs by 3 from one with neither.
     */
    public long computeConfigHash() {
        return currentLocale().hashCode() * 31L
                + (AccountRegistry.getInstance(adPlacement).isLimited() ? 2 : 0)
                + (long) (PushSettings.isActive() ? 1 : 0);
    }

    /**
     * Format is placement:account:type:context:configHash, with chatId:peerId used when there is
     * no context key; a parked session is found only if locale and flags still give the same hash.
     */
    public String cacheKey() {
        StringBuilder builder = new StringBuilder().append(adPlacement).append(":").append(accountId)
                .append(":").append(placementType).append(":");
        return builder.append(contextKey == null ? chatId + ":" + peerId : contextKey)
                .append(":").append(configHash).toString();
    }

    /**
     * False when the view is hidden or detached, when it or any ancestor has alpha below 0.99, or
     * when it has no global visible rect; the rect is then clipped by the presenter and must stay
     * non-empty.
     */
    public boolean computeVisibleRect(View view, Rect out) {
        if (!view.isShown() || !view.isAttachedToWindow()) return false;
        View check = view;
        while (check != null) {
            if (check.getAlpha() < 0.99f) return false;
            ViewParent parent = check.getParent();
            check = parent instanceof View ? (View) parent : null;
        }
        if (!view.getGlobalVisibleRect(out)) return false;
        adView.clipVisibleBounds(out);
        return !out.isEmpty();
    }

    /**
     * Each type is sent at most once per session through eventFlags, and only with delivery info,
     * a displayable ad and a valid account owner. A watermarked ad's JSON is re-encoded by
     * PolicyWire, with the pending report attached only to impressions. pendingEvents counts
     * events in flight, and release and fail post their outbox task only when it is zero. Any
     * exception fails the session without retry.
     */
    public void sendEvent(String type) {
        if (deliveryInfo == null || !OwnAdManager.INSTANCE.canDisplay(ad)
                || !AdOutbox.isAccountOwnerValid(adPlacement, accountId)) return;
        int mask = OutboxLimits.eventMask(type);
        if ((eventFlags & mask) != 0) return;
        try {
            long occurredAt = OwnAdManager.INSTANCE.trustedTimeMillis();
            JSONObject p = new JSONObject()
                    .put("eventId", UUID.randomUUID().toString())
                    .put("deliveryId", deliveryInfo.deliveryId)
                    .put("type", type)
                    .put("occurredAt", occurredAt)
                    .put("metricPolicyVersion", ad.source.metricPolicyVersion);
            if (ad.watermark != null) {
                p = new JSONObject(new String(PolicyWire.encodeEvent(
                    ad.watermark, p.toString().getBytes(StandardCharsets.UTF_8),
                    "impression".equals(type) ? pendingReport : null),
                    StandardCharsets.UTF_8));
            }
            eventFlags |= mask;
            WeakReference<AdImpressionSession> ref = new WeakReference<>(this);
            PushDeliveryHandle cb = new PushDeliveryHandle(ref, 0);
            eventBatch.pendingEvents++;
            ChatAdminRightsCallback dispatch = new ChatAdminRightsCallback(type, eventBatch,
                adPlacement, accountId, deliveryInfo, sessionId, p, cb);
            AdFrequencyStore store = AdFrequencyStore.INSTANCE;
            // Clicks go through ActionRunnable2; impressions and other types go through
            // ObservationRunnable, whose flag is true only for impressions.
            if ("click".equals(type)) {
                store.adFrequencyFlag.postRunnable(new ActionRunnable2(3, dispatch, true));
            } else if ("impression".equals(type)) {
                store.adFrequencyFlag.postRunnable(new ObservationRunnable(store, occurredAt, true, sessionId, dispatch));
            } else {
                store.adFrequencyFlag.postRunnable(new ObservationRunnable(store, occurredAt, false, sessionId, dispatch));
            }
        } catch (Exception e) {
            fail(false);
        }
    }
}
