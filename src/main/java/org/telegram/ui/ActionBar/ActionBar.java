package org.telegram.ui.ActionBar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

/** The bar at the top of a screen: its title over the header colour. */
public class ActionBar extends FrameLayout {

    private final TextView titleTextView;
    /** The back (or close) button, when the screen sets one. */
    public android.widget.ImageView backButtonImageView;
    private TextView subtitleTextView;
    private int itemsColor;
    private int itemsBackgroundColor;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.keyHeaderBackground));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Theme.getColor(Theme.keyHeaderText));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleTextView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
    }

    /** The layout of a menu that slides over the bar, while one is open; null otherwise. */
    public android.widget.FrameLayout swipeBack;

    public android.widget.FrameLayout getSwipeBack() {
        return swipeBack;
    }

    public static int getCurrentActionBarHeight() {
        return AndroidUtilities.dp(56);
    }

    /** The bar is always the bar height, also where a screen places it itself with a wrapping height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getCurrentActionBarHeight(), MeasureSpec.EXACTLY));
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public CharSequence getTitle() {
        return titleTextView.getText();
    }

    public void setTitleColor(int color) {
        titleTextView.setTextColor(color);
    }

    public void setSubtitle(CharSequence value) {
        if (subtitleTextView == null) {
            subtitleTextView = new TextView(getContext());
            subtitleTextView.setTextColor(Theme.getColor(Theme.keyHeaderText));
            subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            subtitleTextView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(30), AndroidUtilities.dp(16), 0);
            addView(subtitleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START));
        }
        subtitleTextView.setText(value);
    }

    public void setSubtitleColor(int color) {
        if (subtitleTextView == null) {
            setSubtitle(null);
        }
        subtitleTextView.setTextColor(color);
    }

    /** Colour of the bar's icons (the back button); {@code actionMode} picks the action-mode bar, which this bar has not. */
    public void setItemsColor(int color, boolean actionMode) {
        if (actionMode) {
            return;
        }
        itemsColor = color;
        if (backButtonImageView != null) {
            backButtonImageView.setColorFilter(color);
        }
    }

    public int getItemsColor() {
        return itemsColor;
    }

    /** Colour of the press highlight behind the bar's buttons. */
    public void setItemsBackgroundColor(int color, boolean actionMode) {
        if (actionMode) {
            return;
        }
        itemsBackgroundColor = color;
        if (backButtonImageView != null) {
            backButtonImageView.setBackground(Theme.createSelectorDrawable(color, 1, -1));
        }
    }

    public int getItemsBackgroundColor() {
        return itemsBackgroundColor;
    }

    /** Taps on the bar's buttons: the back button is id -1. */
    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    public boolean allowOverlayTitle;
    /** The list whose scroll the bar's background follows (drawn over it), if any. */
    public android.view.View adaptiveBackgroundView;

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public void setAllowOverlayTitle(boolean value) {
        allowOverlayTitle = value;
    }

    /** Whether the screen adds the bar to its own layout (false: the screen places it itself). */
    public boolean addToContainer = true;
    /** Set by the community settings screen; nothing reads it (its meaning is not known). */
    public boolean R0;

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    /** Draws the bar over the background drawable; the glass style is kept for the bar's items. */
    public app.style.SurfaceStyle backgroundStyle;

    public void setBackgroundStyle(android.graphics.drawable.Drawable background, app.style.SurfaceStyle style, boolean animated) {
        backgroundStyle = style;
        setBackground(background);
        // A glass bar is filled with the window background: its items and title take the text colour.
        int color = Theme.getColor(Theme.keyTextPrimary, style != null ? style.resources : null);
        setItemsColor(color, false);
        setTitleColor(color);
    }

    public void setAdaptiveBackground(android.view.View view) {
        adaptiveBackgroundView = view;
    }

    /** Shows the back button with the drawable; a tap on it reports id -1. */
    public void setBackButtonDrawable(android.graphics.drawable.Drawable drawable) {
        if (backButtonImageView == null) {
            backButtonImageView = new android.widget.ImageView(getContext());
            backButtonImageView.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            backButtonImageView.setOnClickListener(v -> {
                if (actionBarMenuOnItemClick != null) {
                    actionBarMenuOnItemClick.onItemClick(-1);
                }
            });
            if (itemsColor != 0) {
                backButtonImageView.setColorFilter(itemsColor);
            }
            if (itemsBackgroundColor != 0) {
                backButtonImageView.setBackground(Theme.createSelectorDrawable(itemsBackgroundColor, 1, -1));
            }
            addView(backButtonImageView, new LayoutParams(AndroidUtilities.dp(54), LayoutParams.MATCH_PARENT, Gravity.START | Gravity.TOP));
            titleTextView.setPadding(AndroidUtilities.dp(72), 0, AndroidUtilities.dp(16), 0);
        }
        backButtonImageView.setImageDrawable(drawable);
    }
}
