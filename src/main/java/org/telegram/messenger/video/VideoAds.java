package org.telegram.messenger.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ResultCallback3;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.PlayerController;

import app.adapter.SponsoredSource;
import app.search.ResultCallback;
import links.UrlOpener;

/**
 * The sponsored ads of one video player: the sponsored messages loaded for the video, shown one
 * at a time as a bulletin over the player once playback reached the message's start delay. The
 * layout and close button are also the frame of the app's own video ads (LinkmeVideoAdBridge).
 */
public class VideoAds {
    public final BulletinFactory factory;
    public PlayerController player;
    public final ArrayList<TLRPC.TL_sponsoredMessage> messages = new ArrayList<>();
    public TLRPC.TL_sponsoredMessage current;
    public Bulletin bulletin;
    /** Where the next message goes in messages; the ms between two ads. */
    public int nextIndex;
    public long interval = 60000;
    public final VideoAdsAction scheduled = new VideoAdsAction(this, 2);

    public VideoAds(BulletinFactory factory) {
        this.factory = factory;
    }

    /** Shows the next loaded message after the interval (nothing while no player shows the video). */
    public static void scheduleNext(VideoAds ads) {
        AndroidUtilities.cancelRunOnUIThread(ads.scheduled);
        if (ads.player == null || ads.messages.isEmpty()) return;
        AndroidUtilities.runOnUIThread(ads.scheduled, ads.interval);
    }

    public static void dismissAd(VideoAds ads) {
        if (ads.bulletin != null) {
            ads.bulletin.hide();
            ads.bulletin = null;
        }
        ads.current = null;
    }

    /** Replaces the shown ad with the next loaded message. */
    public static void reloadAd(VideoAds ads) {
        dismissAd(ads);
        if (ads.player == null || ads.messages.isEmpty()) return;
        TLRPC.TL_sponsoredMessage message = ads.messages.get(ads.nextIndex % ads.messages.size());
        ads.nextIndex++;
        ads.current = message;
        AdLayout layout = new AdLayout(ads.factory.getContext(), ads.factory.resourcesProvider);
        layout.titleTextView.setText(message.title);
        layout.subtitleTextView.setText(message.message);
        layout.hideImage();
        layout.setOnClickListener(new BridgeClickListener(2, ads, message));
        CloseDrawable close = CloseDrawable.forOwnMilliseconds(layout.buttonView, 0L, 0L, 0L);
        layout.buttonView.setImageDrawable(close);
        layout.buttonView.setOnClickListener(new BridgeClickListener(1, ads, close));
        ads.bulletin = ads.factory.create(layout, Integer.MAX_VALUE);
        ads.bulletin.setCanHide(false);
        ads.bulletin.show();
    }

    public static void showForPlayer(VideoAds ads, PlayerController player) {
        ads.player = player;
        scheduleNext(ads);
    }

    public static void hideForPlayer(VideoAds ads, PlayerController player) {
        if (ads.player != player) return;
        ads.player = null;
        AndroidUtilities.cancelRunOnUIThread(ads.scheduled);
        dismissAd(ads);
    }

    /** Offers the shown ad to a chat picked with picker. */
    public static void handleResult(VideoAds ads, ResultCallback picker) {
        if (ads.current != null) picker.show();
    }

    /** The sponsored messages answer: they replace the loaded ones, and the next is scheduled. */
    public static void handleResponse(VideoAds ads, TLObject response) {
        if (!(response instanceof TLRPC.TL_messages_sponsoredMessages)) return;
        ads.messages.clear();
        ads.messages.addAll(((TLRPC.TL_messages_sponsoredMessages) response).messages);
        ads.nextIndex = 0;
        scheduleNext(ads);
    }

    /**
     * The answer to a click on an ad (whether the ad opened): an opened ad is marked in flags[0],
     * its bulletin closes and the next ad is scheduled. The times, offsets, duration and tracker
     * its click handler passed are not needed for this.
     */
    public static void applyResult(VideoAds ads, Bulletin bulletin, boolean[] flags, CloseDrawable close, long[] times,
            app.bridge2.DeliveryTracker tracker, long[] offsets, long duration, TLRPC.TL_sponsoredMessage message, Boolean opened) {
        if (!opened) return;
        flags[0] = true;
        if (bulletin != null && ads.bulletin != bulletin) {
            bulletin.hide();
            return;
        }
        dismissAd(ads);
        scheduleNext(ads);
    }

    /** A tap on the ad opens its link; callback learns whether it opened. */
    public static void onAdClick(VideoAds ads, Bulletin bulletin, TLRPC.TL_sponsoredMessage message, Context context,
            ActionBarHost resourcesProvider, AdLayout layout, AdResultCallback callback, View view) {
        boolean opened = message != null && !TextUtils.isEmpty(message.url);
        if (opened) UrlOpener.openUrl(context, message.url);
        callback.onResult(opened);
    }

    /** Hands the shown message (or null) to the callback. */
    public static void deliverResult(VideoAds ads, ResultCallback3 callback) {
        callback.onResult(ads.current);
    }

    /** The player's popup moves to its replacement (fullscreen and back): the old one closes. */
    public static void replacePlayer(PlayerController from, PlayerController to) {
        if (from != null && from != to) from.dismiss();
    }

    public static void openSource(Context context, SponsoredSource source) {
        if (source != null && !TextUtils.isEmpty(source.url)) UrlOpener.openUrl(context, source.url);
    }

    /** A tap on the player's overlay closes the player's popup. */
    public static void onOverlayClick(PlayerController player, View view) {
        player.dismiss();
    }

    /** The close button hides the ad once its countdown ran out. */
    public static void onCloseClick(VideoAds ads, CloseDrawable close, View view) {
        if (close.canClose()) {
            dismissAd(ads);
            scheduleNext(ads);
        }
    }

    public static void onSponsoredClick(VideoAds ads, TLRPC.TL_sponsoredMessage message, View view) {
        onSponsoredClick(message, view);
        dismissAd(ads);
        scheduleNext(ads);
    }

    public static void onSponsoredClick(TLRPC.TL_sponsoredMessage message, View view) {
        if (message != null && !TextUtils.isEmpty(message.url)) UrlOpener.openUrl(view.getContext(), message.url);
    }

    /** The options of a sponsored message, in menu: what it is, and hide it (the next one comes later). */
    public static void showOptions(VideoAds ads, org.telegram.ui.Components.w50 menu, TLRPC.TL_sponsoredMessage message, Context context, View view) {
        menu.j(false, context.getString(com.rovegram.messenger.R.string.SponsoredAbout), () -> onSponsoredInfoClick(message, view));
        menu.j(false, context.getString(com.rovegram.messenger.R.string.SponsoredHide), () -> {
            dismissAd(ads);
            scheduleNext(ads);
        });
        menu.Y();
    }

    /** Shows what the sponsored message is (its title and text). */
    public static void onSponsoredInfoClick(TLRPC.TL_sponsoredMessage message, View view) {
        if (message == null) return;
        new android.app.AlertDialog.Builder(view.getContext()).setTitle(message.title).setMessage(message.message).show();
    }

    /** An ad's layout: title (with an options icon at its end), text, optional image and close button. */
    public static class AdLayout extends FrameLayout {
        public final TitleView titleTextView;
        public final TextView subtitleTextView;
        public final ImageView imageView;
        public final ImageView buttonView;

        public AdLayout(Context context, ActionBarHost resourcesProvider) {
            super(context);
            setBackgroundColor(Theme.multAlpha(0.9f, 0xff222222));
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(imageView, new LinearLayout.LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            titleTextView = new TitleView(context);
            titleTextView.setTextColor(0xffffffff);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            subtitleTextView = new TextView(context);
            subtitleTextView.setTextColor(0xffdddddd);
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            texts.addView(titleTextView);
            texts.addView(subtitleTextView);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            buttonView = new ImageView(context);
            row.addView(buttonView, new LinearLayout.LayoutParams(AndroidUtilities.dp(32), AndroidUtilities.dp(32)));
            int pad = AndroidUtilities.dp(8);
            row.setPadding(pad, pad, pad, pad);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        }

        public void hideImage() {
            imageView.setVisibility(GONE);
        }
    }

    /** A title with a drawable at its end that has its own click. */
    public static class TitleView extends TextView {
        public TitleView(Context context) {
            super(context);
        }

        public void setRightDrawable(Drawable drawable) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            setCompoundDrawablePadding(AndroidUtilities.dp(4));
        }

        public void setRightDrawableOnClick(OnClickListener listener) {
            setOnClickListener(listener);
        }
    }

    /** The three-dot options icon next to an ad's title, in the given colour. */
    public static class AdOptionsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        public AdOptionsDrawable(Context context, int color) {
            paint.setColor(color);
            size = AndroidUtilities.dp(14);
        }

        @Override public void draw(Canvas canvas) {
            float r = size / 10f;
            for (int i = 0; i < 3; i++) {
                canvas.drawCircle(getBounds().centerX(), getBounds().top + size * (i + 1) / 4f, r, paint);
            }
        }
        @Override public int getIntrinsicWidth() { return size; }
        @Override public int getIntrinsicHeight() { return size; }
        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }

    /**
     * The close button of an ad: a countdown of waitMillis (less the credit already served) while
     * not paused, then a cross that may be tapped.
     */
    public static class CloseDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final View parent;
        private final long waitMillis;
        private long served;
        private long resumedAt;
        private boolean paused;

        private CloseDrawable(View parent, long waitMillis, long credit) {
            this.parent = parent;
            this.waitMillis = waitMillis;
            this.served = credit;
            this.resumedAt = SystemClock.elapsedRealtime();
            paint.setColor(0xffffffff);
            paint.setStrokeWidth(AndroidUtilities.dp(2));
        }

        public static CloseDrawable forOwnMilliseconds(View parent, long start, long waitMillis, long credit) {
            return new CloseDrawable(parent, Math.max(0, waitMillis - start), Math.max(0, credit));
        }

        private long served() {
            return paused ? served : served + SystemClock.elapsedRealtime() - resumedAt;
        }

        public boolean canClose() {
            return served() >= waitMillis;
        }

        public void setPaused(boolean paused) {
            if (this.paused == paused) return;
            if (paused) served = served();
            else resumedAt = SystemClock.elapsedRealtime();
            this.paused = paused;
            parent.invalidate();
        }

        @Override public void draw(Canvas canvas) {
            float cx = getBounds().centerX(), cy = getBounds().centerY(), r = AndroidUtilities.dp(6);
            if (canClose()) {
                canvas.drawLine(cx - r, cy - r, cx + r, cy + r, paint);
                canvas.drawLine(cx - r, cy + r, cx + r, cy - r, paint);
            } else {
                paint.setTextSize(AndroidUtilities.dp(12));
                String left = String.valueOf((waitMillis - served() + 999) / 1000);
                canvas.drawText(left, cx - paint.measureText(left) / 2, cy + r / 2, paint);
                if (!paused) parent.postInvalidateDelayed(250);
            }
        }
        @Override public int getIntrinsicWidth() { return AndroidUtilities.dp(24); }
        @Override public int getIntrinsicHeight() { return AndroidUtilities.dp(24); }
        @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
        @Override public void setColorFilter(ColorFilter filter) { paint.setColorFilter(filter); }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }

    /** The room the player leaves for an overlay: its width, and whether a height fits under its controls. */
    public static class OwnOverlaySpace {
        public int width;
        public int height;

        public int width() {
            return width;
        }

        public boolean fits(int contentHeight) {
            return contentHeight <= height;
        }
    }
}
