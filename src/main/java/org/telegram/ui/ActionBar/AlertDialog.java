/*
 * A dialog that stores a title, a message, an optional custom view and up to three buttons, and
 * builds its views only on the first show. The three button arrays are indexed by -which - 1, so
 * BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) and BUTTON_NEUTRAL (-3) map to slots 0, 1 and 2.
 * Builder writes into one dialog instance and returns it from create and show. showDelayed and
 * dismiss share delayedShow, so dismissing before the delay ends means the dialog never appears.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** The app's dialog: a title, a message and up to three buttons, in the theme's colours. */
public class AlertDialog extends Dialog {

    public final ActionBarHost resourcesProvider;
    public CharSequence title;
    public CharSequence message;
    /** What kind of dialog this is (9: a setting's confirmation); only read by those who set it. */
    public int dialogType;
    /** The raw animation shown above the title (0 none), its size in dp and its circle's colour. */
    public int topAnimationId;
    public int topAnimationSize;
    public int topBackgroundColor;
    private View customView;
    /**
     * These three arrays share the slot mapping: slot i holds one button's text, listener and red
     * flag.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];
    private final boolean[] redButtons = new boolean[3];

    public AlertDialog(Context context, int progressStyle) {
        this(progressStyle, context, null);
    }

    public AlertDialog(int progressStyle, Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public void setTitle(CharSequence title) {
        // This only stores the title for buildContent; it does not call Dialog's own setTitle.
        // Once the content has been built, a new title no longer shows.
        this.title = title;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /** A view shown under the message, above the buttons. */
    public void setView(View view) {
        this.customView = view;
    }

    /** Dismisses the dialog after delay ms. */
    public void dismissDelayed(long delay) {
        // The posted runnable is not kept, so it cannot be cancelled. It runs dismiss even if the
        // dialog was already dismissed.
        AndroidUtilities.runOnUIThread(this::dismiss, delay);
    }

    private Runnable delayedShow;

    /** Shows the dialog after delay ms unless it is dismissed before, so a quick request shows no progress. */
    public void showDelayed(long delay) {
        delayedShow = () -> {
            // The field is cleared before show so that a later dismiss does not try to cancel a
            // runnable that has already run.
            delayedShow = null;
            show();
        };
        AndroidUtilities.runOnUIThread(delayedShow, delay);
    }

    @Override
    public void dismiss() {
        // Dismissing before the delay ends removes the pending show, so the progress never
        // appears.
        if (delayedShow != null) {
            AndroidUtilities.cancelRunOnUIThread(delayedShow);
            delayedShow = null;
        }
        super.dismiss();
    }
    public void show() {
        // The tagged layout from an earlier show is still in the window, so showing again reuses
        // it without reading the fields again. With no window, no content is set.
        if (getWindow() != null && getWindow().getDecorView().findViewWithTag("alert") == null) {
            setContentView(buildContent());
        }
        super.show();
    }

    private LinearLayout buildContent() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setTag("alert");
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(Theme.keyWindowBackground, resourcesProvider));
        int pad = AndroidUtilities.dp(24);
        layout.setPadding(pad, pad, pad, AndroidUtilities.dp(8));
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            layout.addView(titleView);
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            layout.addView(messageView);
        }
        if (customView != null) {
            // The custom view is detached from any earlier parent, because addView throws for a
            // view that already has one.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            layout.addView(customView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Buttons run neutral, negative, positive from left to right, packed at the end. With only
        // a negative and a positive set, they sit at the right as [negative][positive].
        int[] order = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
        for (int which : order) {
            // For example BUTTON_NEGATIVE (-2) gives -(-2) - 1 = 1. A slot with null text is
            // skipped, so unset buttons never show.
            int index = -which - 1;
            if (buttonTexts[index] == null) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(buttonTexts[index]);
            if (redButtons[index]) {
                // Buttons marked by makeRed take the theme's important-text colour. Other buttons
                // keep the TextView's default colour.
                button.setTextColor(Theme.getColor(Theme.key_importantText, resourcesProvider));
            }
            button.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12), AndroidUtilities.dp(12));
            // The listener is read when the content is built, so setting a new one after the first
            // show has no effect.
            DialogInterface.OnClickListener listener = buttonListeners[index];
            button.setOnClickListener(v -> {
                if (listener != null) {
                    // Every button dismisses after its listener runs; a button with a null
                    // listener only closes the dialog.
                    listener.onClick(this, which);
                }
                dismiss();
            });
            buttons.addView(button);
        }
        layout.addView(buttons);
        return layout;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // BUTTON_POSITIVE is -1, so this writes slot 0, the rightmost button.
        buttonTexts[-DialogInterface.BUTTON_POSITIVE - 1] = text;
        buttonListeners[-DialogInterface.BUTTON_POSITIVE - 1] = listener;
    }

    public static class Builder {

        /**
         * Every builder call changes this instance at once, and create returns it, so calls made
         * later still apply until the first show builds the content.
         */
        public final AlertDialog dialog;

        public Builder(Context context) {
            this(0, context, null);
        }

        public Builder(int progressStyle, Context context, ActionBarHost resourcesProvider) {
            dialog = new AlertDialog(progressStyle, context, resourcesProvider);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        private Builder setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
            // Setting the same button twice keeps only the last text and listener.
            dialog.buttonTexts[-which - 1] = text;
            dialog.buttonListeners[-which - 1] = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
        }

        /** An animation (raw resource) shown above the title at size dp on a circle of backgroundColor. */
        public Builder setTopAnimation(int resId, int size, int backgroundColor, int[] layerColors) {
            dialog.topAnimationId = resId;
            dialog.topAnimationSize = size;
            dialog.topBackgroundColor = backgroundColor;
            return this;
        }

        /** The top animation's circle takes the theme colour key (of resourcesProvider, or the app theme). */
        public Builder setTopAnimationBackground(int colorKey, ActionBarHost resourcesProvider) {
            dialog.topBackgroundColor = Theme.getColor(colorKey, resourcesProvider);
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        /** Colours the button (DialogInterface.BUTTON_*) red: its action can't be undone. */
        public Builder makeRed(int which) {
            // This only sets the colour flag; the button still appears only if it has text.
            dialog.redButtons[-which - 1] = true;
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog show() {
            // Shows the dialog right away, building its content, and returns it so the caller can
            // dismiss it later.
            dialog.show();
            return dialog;
        }
    }
}
