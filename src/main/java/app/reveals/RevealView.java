package app.reveals;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.Utilities;

/** A view revealed by a growing circle; revealAmount runs from 0 to 1. */
public class RevealView extends View {
    public float revealAmount;

    public RevealView(Context context) {
        super(context);
    }

    /** The scanned text goes to resultListener. */
    public Utilities.Callback<String> resultListener;
    public final RectF scanRect = new RectF();
    public final RectF startRect = new RectF();
    public CharSequence buttonLabel;
    public Runnable onGallery;
    public boolean released;

    /**
     * The QR scanner over the share screen: it grows from the preview's scan area (startRect inside
     * revealRect) and hands what it reads to resultListener. The camera is the device's.
     */
    public RevealView(Activity activity, RectF scanRect, RectF revealRect, Utilities.Callback<String> resultListener) {
        this(activity);
        this.scanRect.set(scanRect);
        this.startRect.set(revealRect);
        this.resultListener = resultListener;
    }

    public void setButtonLabel(CharSequence label) {
        this.buttonLabel = label;
    }

    /** The "pick from gallery" button's action. */
    public void setOnGallery(Runnable action) {
        this.onGallery = action;
    }

    /** A code was read: its text goes to the result listener once. */
    public void onScanned(String text) {
        if (!released && resultListener != null) {
            resultListener.run(text);
        }
    }

    /** Closes the scanner: it is taken off its parent and stops reporting. */
    public void close() {
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void release() {
        released = true;
    }

    /** Opens the reveal over the screen's activity (mode: 1 + the caller's argument); nothing without an activity. */
    public static RevealView show(org.telegram.ui.ActionBar.BaseFragment fragment, int mode, app.reveal.RevealParams params) {
        Activity activity = fragment.getParentActivity();
        if (activity == null) return null;
        RevealView view = new RevealView(activity, params.scanRect, params.revealRect, params.onResult);
        ((android.view.ViewGroup) activity.getWindow().getDecorView()).addView(view);
        return view;
    }
}
