package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/** A popup menu window; its content is an ActionBarPopupWindowLayout of rows. */
public class ActionBarPopupWindow extends PopupWindow {

    public ActionBarPopupWindow(View content, int width, int height) {
        super(content, width, height);
    }

    /** Key events reaching the menu go to a listener first (e.g. back closes it). */
    public interface OnDispatchKeyEventListener {
        void onDispatchKeyEvent(KeyEvent event);
    }

    /** The column of rows of a popup menu. */
    public static class ActionBarPopupWindowLayout extends LinearLayout {
        public final ActionBarHost resourcesProvider;
        private OnDispatchKeyEventListener dispatchKeyEventListener;

        public ActionBarPopupWindowLayout(Context context, ActionBarHost resourcesProvider) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            setOrientation(VERTICAL);
        }

        /** Adds a row. */
        public void a(View row, LinearLayout.LayoutParams params) {
            addView(row, params);
        }

        public void setDispatchKeyEventListener(OnDispatchKeyEventListener listener) {
            dispatchKeyEventListener = listener;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (dispatchKeyEventListener != null) {
                dispatchKeyEventListener.onDispatchKeyEvent(event);
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
