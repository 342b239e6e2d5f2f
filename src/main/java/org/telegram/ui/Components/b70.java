package org.telegram.ui.Components;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/** When an invite link's menu closes (kind 0): the row has no menu, the dim view and its redraw listener go. */
public class b70 implements PopupWindow.OnDismissListener {
    public final f70 item;
    public final View dimView;
    public final FrameLayout container;
    public final ViewTreeObserver.OnPreDrawListener preDrawListener;
    public final int kind;

    public b70(f70 item, View dimView, FrameLayout container, ViewTreeObserver.OnPreDrawListener preDrawListener, int kind) {
        this.item = item;
        this.dimView = dimView;
        this.container = container;
        this.preDrawListener = preDrawListener;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        item.s = null;
        container.removeView(dimView);
        container.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }
}
