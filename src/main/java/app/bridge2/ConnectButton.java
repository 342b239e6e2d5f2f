package app.bridge2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.telegram.ui.ActionBar.ActionBarHost;

/** The app's wide action button; while loading it shows progress instead of its text. */
public class ConnectButton extends FrameLayout {
    public final ActionBarHost resourcesProvider;
    public final TextView textView;
    private final ProgressBar progress;
    public boolean loading;
    /** Taps are taken (the button is enabled). */
    public boolean clickEnabled = true;
    /** While set, the button's owner may not be dismissed (see DismissibleCheck). */
    public boolean blocking;

    public ConnectButton(Context context, ActionBarHost resourcesProvider, boolean filled) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setFilled(filled);
    }

    /** How the text animates when it changes. */
    public final org.telegram.ui.Components.a6_2 animatedText = new org.telegram.ui.Components.a6_2();
    public CharSequence subText;
    public boolean filled;

    /** Sets the label (animated: the change may animate; the third flag is unused here). */
    public void setText(CharSequence text, boolean animated, boolean moveDown) {
        CharSequence shown = subText == null ? text : new android.text.SpannableStringBuilder(text).append('\n').append(subText);
        textView.setText(shown);
        textView.setTag(text);
    }

    /** A smaller second line under the label; null removes it. */
    public void setSubText(CharSequence subText, boolean animated) {
        this.subText = subText;
        Object text = textView.getTag();
        setText(text instanceof CharSequence ? (CharSequence) text : "", animated, false);
    }

    /** Filled: the accent background with white text; else the accent text on no background. */
    public void setFilled(boolean filled) {
        this.filled = filled;
        update();
    }

    /** A colour of its own in place of the theme's accent (0 = the accent). */
    public int color;

    public void setColor(int color) {
        this.color = color;
        update();
    }

    /** Applies the filled state and the colour. */
    public void update() {
        int accent = color != 0 ? color : org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.keyButtonText, resourcesProvider);
        setBackgroundColor(filled ? accent : 0);
        textView.setTextColor(filled ? 0xffffffff : accent);
    }

    /** Rounds the corners by radius dp. */
    public void setRoundRadius(int radius) {
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), org.telegram.messenger.AndroidUtilities.dp(radius));
            }
        });
        setClipToOutline(true);
    }

    public void applyFilledStyle() {
        setFilled(true);
    }

    public void setText(CharSequence text) {
        setText(text, false, false);
    }

    public void setFilled() {
        setFilled(true);
    }

    public android.text.TextPaint getTextPaint() {
        return textView.getPaint();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        textView.setVisibility(loading ? INVISIBLE : VISIBLE);
        progress.setVisibility(loading ? VISIBLE : GONE);
    }

    /** A count shown beside the label (0 hides it). */
    public int count;

    public void setCount(int count, boolean animated) {
        this.count = count;
        setSubText(count > 0 ? String.valueOf(count) : null, animated);
    }
}
