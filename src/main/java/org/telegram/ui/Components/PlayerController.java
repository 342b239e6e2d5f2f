package org.telegram.ui.Components;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup anchored under a view. Set the public fields, then setContentView and show; onDismiss runs
 * when the popup closes, however it closes.
 */
public class PlayerController {
    public final View anchor;
    public boolean focusable;
    public int padding;
    public boolean animated = true;
    public int maxHeight;
    public int gravity;
    public boolean dimBackground;
    public Runnable onDismiss;

    private final FrameLayout frame;
    public PopupWindow popupWindow;
    private int offsetX;
    private int offsetY;

    /** Runs once playback begins (set before start); started tells that start was called. */
    public Runnable callback;
    public boolean started;

    /** Begins playback: the callback runs then. */
    public void start() {
        started = true;
        if (callback != null) {
            callback.run();
        }
    }

    public PlayerController(View anchor) {
        this.anchor = anchor;
        this.frame = new FrameLayout(anchor.getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                if (maxHeight > 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        frame.removeAllViews();
        frame.addView(view, new FrameLayout.LayoutParams(params.width, params.height));
    }

    public void setOffset(float x, float y) {
        offsetX = (int) x;
        offsetY = (int) y;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void show() {
        frame.setPadding(padding, padding, padding, padding);
        popupWindow = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (!animated) {
            popupWindow.setAnimationStyle(0);
        }
        popupWindow.setOnDismissListener(() -> {
            popupWindow = null;
            if (onDismiss != null) {
                onDismiss.run();
            }
        });
        popupWindow.showAsDropDown(anchor, offsetX, offsetY, gravity);
        if (dimBackground) {
            View root = popupWindow.getContentView().getRootView();
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
                lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                lp.dimAmount = 0.2f;
                WindowManager windowManager = (WindowManager) anchor.getContext().getSystemService(android.content.Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.updateViewLayout(root, lp);
                }
            }
        }
    }

    /** Moves the popup back under its anchor after the content changed. */
    /** A menu anchored to the view (the container and source are not used). */
    public static PlayerController create(ViewGroup container, Object source, View anchor) {
        return new PlayerController(anchor);
    }

    /** Shows the menu at the rectangle's left edge, under the anchor. */
    public void setAnchorRect(android.graphics.Rect rect) {
        setOffset(rect.left, 0);
    }

    public void updatePosition() {
        if (popupWindow != null) {
            popupWindow.update(anchor, offsetX, offsetY, -1, -1);
        }
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** The menu rows, made on the first addItem and shown as the popup's content. */
    private android.widget.LinearLayout itemsLayout;

    private android.widget.LinearLayout getItemsLayout() {
        if (itemsLayout == null) {
            itemsLayout = new android.widget.LinearLayout(anchor.getContext());
            itemsLayout.setOrientation(android.widget.LinearLayout.VERTICAL);
            setContentView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return itemsLayout;
    }

    public int getItemCount() {
        return itemsLayout == null ? 0 : itemsLayout.getChildCount();
    }

    public View getItemAt(int index) {
        return itemsLayout == null || index < 0 || index >= itemsLayout.getChildCount() ? null : itemsLayout.getChildAt(index);
    }

    /** Adds a menu row with the given id and text; checked rows are shown selected. */
    public org.telegram.ui.ActionBar.MenuSubItem addItem(int id, CharSequence text, View.OnClickListener onClick, boolean checked) {
        org.telegram.ui.ActionBar.MenuSubItem item = createTextItem();
        item.setId(id);
        item.setText(text);
        item.setSelected(checked);
        item.setOnClickListener(onClick);
        return item;
    }

    /** Adds an empty text row and returns it. */
    public org.telegram.ui.ActionBar.MenuSubItem createTextItem() {
        org.telegram.ui.ActionBar.MenuSubItem item = new org.telegram.ui.ActionBar.MenuSubItem(anchor.getContext());
        getItemsLayout().addView(item);
        return item;
    }

    /** Closes at once, without the close animation. */
    public void dismissNow() {
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(0);
            popupWindow.update();
            popupWindow.dismiss();
        }
    }
}
