/*
 * Presents an own video ad as an overlay bulletin above the player, acting as an AdPresenter. A
 * 100 ms UI-thread timer runs only while playback is unpaused. On each tick it advances an
 * AdClock, finishes the ad once its display time is spent, and calls resume when no session exists
 * and the clock is due. readyToAdmit sets up the clock for a candidate, bind then shows it, and
 * finish moves the clock to state 3 and hides the overlay. Showing requires the official fill
 * state to be EMPTY, playback to be unpaused, and the ad to fit the space given by setSpace. stop
 * ends everything for good.
 */
package org.telegram.messenger.video;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import org.telegram.messenger.FrequencyPolicy;

import ads.AdSchedule;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.AdClock;
import org.telegram.messenger.AdFillState;
import org.telegram.messenger.AdImpressionSession;
import org.telegram.messenger.AdPresenter;
import org.telegram.messenger.AlertHelper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DialogSourceType;
import org.telegram.messenger.ImageRequest;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.OwnAdManager;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;

final class LinkmeVideoAdBridge implements AdPresenter {
    private final int account, messageId;
    private final long dialogId;
    private final BulletinFactory factory;
    private final Runnable popupChanged;

    private LayoutGuard layoutGuard;
    private AlertDialog information;
    private AdImpressionSession session;
    private AdClock clock;
    /**
     * configured is the ad the clock was built for. measuredCandidate, measuredWidth and
     * measuredHeight cache the measurement made by fits(ad), so a new probe is measured only when
     * the ad or the width changes.
     */
    private ImageRequest configured, measuredCandidate;
    /**
     * Own ads are eligible only while this is EMPTY, and inventory() updates it.
     */
    private AdFillState official = AdFillState.PENDING;
    /**
     * paused starts true, so the timer stays idle and eligible() returns false until paused(false)
     * is called. stopped only ever goes from false to true, in stop.
     */
    private boolean paused = true, stopped;
    private final long started = SystemClock.elapsedRealtime();
    /**
     * playbackSample is the time of the last observePlayback call. observedPlayback is the
     * unpaused time accumulated so far, capped at 300000 ms, and it seeds the waiting credit of
     * the first clock.
     */
    private long playbackSample = started, observedPlayback;
    private int measuredWidth, measuredHeight;
    private Bulletin bulletin;
    private VideoAds.AdLayout layout;
    private VideoAds.CloseDrawable close;
    private VideoAds.OwnOverlaySpace space;
    /**
     * Reposts itself every 100 ms on the UI thread; paused() and stop() cancel it.
     */
    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (stopped) return;
            long now = SystemClock.elapsedRealtime();
            observePlayback(now);
            if (clock != null) {
                clock.advance(now);
                // state 2: the ad is on screen; finish once its display time is used up
                if (clock.state == 2 && clock.elapsed >= clock.displayMillis) finish();
            }
            // When no session exists and the clock is due, resume() creates one so that the next
            // ad can be requested.
            if (session == null && clock != null
                && clock.isDue(SystemClock.elapsedRealtime())) resume();
            if (session != null) session.update();
            // Reposting only while unpaused is what ends the loop, and paused(false) restarts it
            // by calling run directly.
            if (!paused) AndroidUtilities.runOnUIThread(this, 100);
        }
    };

    public LinkmeVideoAdBridge(
        int account, long dialogId, int messageId,
        BulletinFactory factory, Runnable popupChanged
    ) {
        this.account = account;
        this.dialogId = dialogId;
        this.messageId = messageId;
        this.factory = factory;
        this.popupChanged = popupChanged;
    }

    public static void runOnClick(Runnable r, View v) { r.run(); }

    /**
     * The close runnable is dropped; the close button is wired to onButtonClick instead.
     */
    @Override
    public boolean bind(
        ImageRequest ad, Runnable open, Runnable options,
        Runnable close
    ) { return bind(ad, open, options); }

    @Override
    public boolean bind(
        ImageRequest ad, Runnable open, Runnable options
    ) {
        // Refuses when there is no clock yet (readyToAdmit or an adopted session must have set
        // one), when the presenter is not eligible, when the ad doesn't fit, or when OwnAdManager
        // declines the ad.
        if (!eligible() || clock == null || !fits(ad)
            || !OwnAdManager.INSTANCE.canDisplay(ad)) return false;
        long now = SystemClock.elapsedRealtime();
        // A clock that is still waiting must already be due, otherwise the call is an error.
        // Resetting elapsed to 0 starts the display period. A clock already in state 2, as when
        // the same ad is bound again after hide, keeps its elapsed time.
        if (clock.state != 2) {
            if (!clock.isDue(now))
                throw new IllegalStateException("Own video not due");
            clock.state = 2;
            clock.elapsed = 0L;
        }
        layout = new VideoAds.AdLayout(factory.getContext(), factory.resourcesProvider);
        layout.titleTextView.setText(ad.key.title);
        layout.titleTextView.setRightDrawable(new VideoAds.AdOptionsDrawable(
            factory.getContext(), Theme.getColor(Theme.key_adOptions, factory.resourcesProvider)));
        layout.titleTextView.setRightDrawableOnClick(
            new OverlayClickListener(options, 0));
        layout.subtitleTextView.setText(ad.key.subtitle);
        if (ad.bitmap == null) layout.hideImage();
        else layout.imageView.setImageBitmap(ad.bitmap);
        layout.setContentDescription("Sample App \u00b7 " + ad.key.title);
        // credit is the display time already spent in state 2, and it is passed with the close
        // delay to the close drawable.
        long waiting = ad.key.schedule.closeDelayMillis;
        long credit = 0L;
        clock.advance(now);
        if (clock.state == 2) credit = clock.elapsed;
        close = VideoAds.CloseDrawable.forOwnMilliseconds(
            layout.buttonView, 0L, waiting, credit);
        layout.buttonView.setImageDrawable(close);
        layout.buttonView.setOnClickListener(
            new BridgeClickListener(0, this, ad));
        layout.setOnClickListener(
            new OverlayClickListener(open, 1));
        // The Integer.MAX_VALUE duration and the flags below keep the bulletin up until hide()
        // removes it, since swiping and scrolling cannot dismiss it.
        bulletin = factory.create(layout, Integer.MAX_VALUE);
        bulletin.tag = 1280136705;
        bulletin.swipeToDismiss = false;
        bulletin.hideOnScroll = false;
        bulletin.setCanHide(false);
        // The guard of any earlier layout is disposed before a new one is attached, so only the
        // current layout's visibility is managed.
        clearLayoutGuard();
        layoutGuard = new LayoutGuard(layout);
        bulletin.show();
        return true;
    }

    /**
     * Acts only for the currently configured ad and the button of the current layout, so clicks
     * after stop or from a stale layout are ignored.
     */
    public void onButtonClick(ImageRequest ad, View view) {
        if (!stopped && configured == ad && layout != null
            && layout.buttonView == view) finish();
    }

    public static void runOnClickLayout(Runnable open, View view) {
        open.run();
    }

    public void reported(boolean success) {}

    /**
     * Releases the session, moves the clock to state 3 with elapsed reset to 0, and clears
     * configured so the next readyToAdmit builds a fresh clock, then hides the overlay.
     */
    private void finish() {
        if (session != null) session.release();
        session = null;
        if (clock != null) {
            clock.advance(SystemClock.elapsedRealtime());
            clock.state = 3;
            clock.elapsed = 0L;
        }
        configured = null;
        hide();
    }

    @Override
    public void hide() {
        clearLayoutGuard();
        if (bulletin != null) {
            bulletin.hide();
            bulletin = null;
        }
        layout = null;
        close = null;
    }

    private void clearLayoutGuard() {
        if (layoutGuard == null) return;
        layoutGuard.dispose();
        layoutGuard = null;
    }

    @Override
    public boolean eligible() {
        // Premium accounts still get ads when premiumHidesAds is false.
        return !stopped && !paused && official == AdFillState.EMPTY
            && (!AccountRegistry.getInstance(account).isPremium()
            || !MessagesController.getInstance(account).premiumHidesAds());
    }

    @Override
    public AdFillState official() { return official; }

    @Override
    public long officialStartedAt() { return started; }

    @Override
    public void info(ImageRequest ad, Runnable open) {
        final ImageRequest active = ad;
        AlertDialog.Builder builder = new AlertDialog.Builder(
            0,
            factory.getContext(),
            factory.resourcesProvider);
        builder.dialog.title = AlertHelper.appendString(
            2131745073, null, new StringBuilder("Sample App \u00b7 "));
        builder.dialog.message = ad.key.title;
        builder.setPositiveButton(
            LocaleController.getString(2131749323, null),
            (dialog, which) -> hideInformation(active));
        builder.setNegativeButton(
            LocaleController.getString(2131752589, null), null);
        AlertDialog dialog = builder.dialog;
        information = dialog;
        dialog.setOnDismissListener(d -> {
            information = null;
            if (!stopped) popupChanged.run();
        });
        information.show();
        popupChanged.run();
    }

    private void hideInformation(ImageRequest ad) {
        // Does nothing after stop, if a different ad has been configured since the dialog opened,
        // or if the account is no longer the selected one.
        if (stopped || configured != ad || account
            != AccountRegistry.selectedAccount) return;
        finish();
    }

    public boolean popupShown() {
        return information != null && information.isShowing();
    }

    public void inventory(AdFillState state) {
        // Any state other than EMPTY lets official ads take over, so the own session is dropped
        // and the overlay hidden. An EMPTY state during playback starts a request through resume.
        official = state;
        if (state != AdFillState.EMPTY) {
            if (session != null) session.release();
            session = null;
            hide();
        } else if (!paused) resume();
    }

    public void paused(boolean paused) {
        // Playback time is sampled and the clock advanced before the flag changes, so the time up
        // to now is counted under the old paused state.
        long now = SystemClock.elapsedRealtime();
        observePlayback(now);
        if (clock != null) {
            clock.advance(now);
            clock.running = !paused;
        }
        this.paused = paused;
        if (close != null) close.setPaused(paused);
        // Cancelling before either branch means that two paused(false) calls in a row cannot start
        // two timer loops.
        AndroidUtilities.cancelRunOnUIThread(timer);
        if (paused) {
            if (session != null) session.pause();
        } else {
            // timer.run() then does one tick at once and reposts itself, because paused is now
            // false.
            resume();
            timer.run();
        }
    }

    private void resume() {
        // Makes no request after stop, while official inventory isn't EMPTY, or while a finished
        // clock (state 3) is not yet due again.
        if (stopped || official != AdFillState.EMPTY
            || (clock != null && clock.state == 3
            && !clock.isDue(SystemClock.elapsedRealtime()))) return;
        // A session that can no longer make requests is released and replaced with a fresh one.
        if (session != null && !session.isRequestable()) {
            session.release();
            session = null;
        }
        if (session == null) {
            session = AdImpressionSession.getOrCreate(
                account, DialogSourceType.VIDEO, dialogId, messageId,
                FrequencyPolicy.slotOf(
                    DialogSourceType.VIDEO, dialogId, messageId),
                "video:" + dialogId + ":" + messageId, this);
            // If the session already holds a clock and an ad, adopting them continues that ad's
            // timing instead of starting over.
            if (session.adViewState != null && session.ad != null) {
                clock = session.adViewState;
                configured = session.ad;
                boolean resumed = !paused;
                long now = SystemClock.elapsedRealtime();
                clock.advance(now);
                clock.running = resumed;
            }
        }
        session.resume();
    }

    private void observePlayback(long now) {
        // A reading earlier than the last sample is ignored. Only unpaused intervals count. For
        // example, 40 s of unpaused play on top of 280 s gives 300 s, not 320 s.
        if (now < playbackSample) return;
        if (!paused) observedPlayback = Math.min(300_000L,
            observedPlayback + now - playbackSample);
        playbackSample = now;
    }

    /**
     * After this, timer, resume, retry, onButtonClick and hideInformation all return early. The
     * clock is advanced before it stops, so its elapsed value is current.
     */
    public void stop() {
        if (clock != null) {
            clock.advance(SystemClock.elapsedRealtime());
            clock.running = false;
        }
        stopped = true;
        AndroidUtilities.cancelRunOnUIThread(timer);
        if (information != null) {
            information.dismiss();
            information = null;
        }
        if (session != null) session.stop();
        session = null;
        hide();
        configured = null;
    }

    @Override
    public boolean readyToAdmit(ImageRequest ad) {
        AdSchedule schedule = ad.key.schedule;
        if (schedule == null || !fits(ad)) return false;
        long now = SystemClock.elapsedRealtime();
        if (configured != ad) {
            long credit;
            boolean due = clock != null && clock.state == 3
                && clock.isDue(now);
            observePlayback(now);
            // carry over the waiting time already earned into the new clock
            if (clock == null) credit = observedPlayback;
            else {
                clock.advance(now);
                credit = clock.state == 1 || clock.state == 3
                    ? clock.elapsed : 0L;
            }
            configured = ad;
            clock = new AdClock(schedule.waitMillis, schedule.cooldownMillis,
                schedule.displayMillis, schedule.closeDelayMillis, now);
            if (due) credit = schedule.waitMillis;
            // A fresh clock must start in state 1 and the credit can't be negative; either failure
            // throws.
            if (clock.state != 1 || credit < 0L) throw new IllegalStateException(
                "Invalid waiting credit");
            clock.elapsed = credit;
            boolean resumed = !paused;
            clock.advance(now);
            clock.running = resumed;
            // The session shares this same clock object, so a later resume adopts it.
            if (session != null) session.adViewState = clock;
        }
        return clock.isDue(now);
    }

    @Override
    public boolean safeChannelGap() { return false; }

    @Override
    public boolean unobscured() {
        return !paused && !ApplicationLoader.appPaused
            && (layout == null ? fits(measuredHeight)
            : fits(layout.getHeight()));
    }

    @Override
    public View visibleView() { return layout; }

    @Override
    public void open(String url) {
        links.UrlOpener.openUrl(factory.getContext(), url);
    }

    @Override
    public void retry(AdImpressionSession session) {
        if (this.session != session || paused
            || stopped) return;
        resume();
    }

    @Override
    public void clipVisibleBounds(Rect bounds) {}

    public void setSpace(VideoAds.OwnOverlaySpace space) {
        this.space = space;
    }

    /**
     * Measures a throwaway layout holding the ad's texts, using an exact width spec built from the
     * space width and 32 dp, and an unbounded height. It adds 16 dp and caches the result per ad
     * and width. A width of 32 dp or less never fits.
     */
    private boolean fits(ImageRequest ad) {
        int width = space == null ? 0 : space.width();
        if (width <= AndroidUtilities.dp(32))
            return false;
        if (measuredCandidate != ad || measuredWidth != width) {
            VideoAds.AdLayout probe = new VideoAds.AdLayout(
                factory.getContext(),
                factory.resourcesProvider);
            probe.titleTextView.setText(ad.key.title);
            probe.subtitleTextView.setText(ad.key.subtitle);
            if (ad.bitmap == null) probe.hideImage();
            probe.measure(
                AlertHelper.insetMeasureSpec(
                    32.0F, width,
                    View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED));
            measuredCandidate = ad;
            measuredWidth = width;
            measuredHeight = probe.getMeasuredHeight() + AndroidUtilities.dp(16);
        }
        return fits(measuredHeight);
    }

    /**
     * A missing space or a zero height never fits.
     */
    private boolean fits(int contentHeight) {
        return space != null && contentHeight > 0
            && space.fits(contentHeight);
    }

    /**
     * On every pre-draw, sets the shown layout to INVISIBLE, which keeps its layout, while its
     * current height does not fit the space, and back to VISIBLE when it does. It re-registers on
     * attach and unregisters on detach, because the view's ViewTreeObserver can change.
     */
    public final class LayoutGuard
        implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
        private final VideoAds.AdLayout view;
        private ViewTreeObserver observer;
        private boolean disposed;

        private LayoutGuard(VideoAds.AdLayout view) {
            this.view = view;
            view.addOnAttachStateChangeListener(this);
            register();
        }

        private void dispose() {
            if (disposed) return;
            disposed = true;
            unregister();
            view.removeOnAttachStateChangeListener(this);
        }

        private void register() {
            if (disposed) return;
            // Moves the listener from a stale observer to the current one. Removing it before
            // adding means it is never registered twice on the same observer.
            ViewTreeObserver current =
                view.getViewTreeObserver();
            if (observer != null && observer != current
                && observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            }
            observer = current;
            if (current.isAlive()) {
                current.removeOnPreDrawListener(this);
                current.addOnPreDrawListener(this);
            }
        }

        private void unregister() {
            if (observer != null && observer.isAlive())
                observer.removeOnPreDrawListener(this);
            observer = null;
        }

        @Override public boolean onPreDraw() {
            // Only the layout currently shown is managed, and returning true never cancels the
            // draw.
            if (!disposed && layout == view) {
                view.setVisibility(fits(view.getHeight())
                    ? View.VISIBLE : View.INVISIBLE);
            }
            return true;
        }

        @Override public void onViewAttachedToWindow(
            View unused) { register(); }
        @Override public void onViewDetachedFromWindow(
            View unused) { unregister(); }
    }
}
