package org.telegram.messenger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.Theme;

/**
 * Draws one button of a button row: its label in a rounded box coloured by the button's style.
 * {@link #width} is the width the row gave it; the preferred width fits the whole label, the
 * minimum width an ellipsis.
 */
public class AnimationHost {
    private static final int COLOR_DANGER = 0xffe53935;
    private static final int COLOR_SUCCESS = 0xff43a047;

    public final i10 factory;
    public final int maxWidth;
    public final CharSequence label;
    public final TL_keyboard.PageButton button;
    public final TL_keyboard.InlineButtonType type;
    public final TL_keyboard.RichButtonStyle style;
    public final boolean disabled;
    public final Runnable invalidateCallback;
    public int width;
    /** The press animation's progress (0..1), and what redraws the button when it changes. */
    public float progress;
    public Runnable updateRunnable;
    public boolean highlighted;
    private final TextPaint textPaint;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** The four flags and {@code loading} after {@code disabled} are display options page buttons leave off. */
    public AnimationHost(i10 factory, int maxWidth, CharSequence label, TL_keyboard.PageButton button,
            TL_keyboard.InlineButtonType type, TL_keyboard.RichButtonStyle style, boolean disabled,
            boolean flag1, boolean flag2, boolean flag3, boolean flag4, Boolean loading, Runnable invalidateCallback) {
        this.factory = factory;
        this.maxWidth = maxWidth;
        this.label = label != null ? label : "";
        this.button = button;
        this.type = type;
        this.style = style;
        this.disabled = disabled;
        this.invalidateCallback = invalidateCallback;
        this.textPaint = i10.S(16, 13);
    }

    private int padding() {
        return AndroidUtilities.dp(12);
    }

    /** Width that shows the whole label, at most maxWidth. */
    public int getPreferredWidth() {
        return Math.min(maxWidth, (int) Math.ceil(textPaint.measureText(label, 0, label.length())) + padding() * 2);
    }

    /** Narrowest useful width: the padding and an ellipsis. */
    public int getMinWidth() {
        return Math.min(getPreferredWidth(), (int) Math.ceil(textPaint.measureText("\u2026")) + padding() * 2);
    }

    public int getHeight() {
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        return metrics.descent - metrics.ascent + AndroidUtilities.dp(16);
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted == highlighted) {
            return;
        }
        this.highlighted = highlighted;
        if (invalidateCallback != null) {
            invalidateCallback.run();
        }
    }

    private int backgroundColor(int accent) {
        if (style != null && style.bg_danger) {
            return COLOR_DANGER;
        } else if (style != null && style.bg_success) {
            return COLOR_SUCCESS;
        } else if (style != null && style.bg_primary) {
            return accent;
        }
        return Theme.multAlpha(0.1f, accent);
    }

    public void draw(Canvas canvas) {
        int accent = Theme.getColor(Theme.keyButtonText, factory.resourcesProvider);
        int background = backgroundColor(accent);
        boolean filled = style != null && (style.bg_primary || style.bg_danger || style.bg_success);
        backgroundPaint.setColor(highlighted ? Theme.blendOver(background, 0x33000000) : background);
        rect.set(0, 0, width, getHeight());
        canvas.drawRoundRect(rect, AndroidUtilities.dp(8), AndroidUtilities.dp(8), backgroundPaint);
        textPaint.setColor(filled ? 0xffffffff : accent);
        textPaint.setAlpha(disabled ? 0x80 : 0xff);
        CharSequence shown = TextUtils.ellipsize(label, textPaint, Math.max(0, width - padding() * 2), TextUtils.TruncateAt.END);
        float textWidth = textPaint.measureText(shown, 0, shown.length());
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        float baseline = (getHeight() - (metrics.descent - metrics.ascent)) / 2f - metrics.ascent;
        canvas.drawText(shown, 0, shown.length(), (width - textWidth) / 2f, baseline, textPaint);
    }
}
