/*
 * A key listener on the menu's popup window: only the first Back event of a press dismisses
 * item.s, and only while it exists and is showing.
 */
package org.telegram.ui.Components;

import android.view.KeyEvent;

import org.telegram.ui.ActionBar.ActionBarPopupWindow;

/** Keys in an invite link's menu (kind 2): back pressed closes the menu. */
public class x60 implements ActionBarPopupWindow.OnDispatchKeyEventListener {
    public final f70 item;
    public final int kind;

    public x60(f70 item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onDispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && item.s != null && item.s.isShowing()) {
            // Later keys find it not showing and do nothing.
            item.s.dismiss();
        }
    }
}
