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

    /** Closes at once, without the close animation. */
    public void dismissNow() {
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(0);
            popupWindow.dismiss();
        }
    }
}
