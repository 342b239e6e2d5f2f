package org.telegram.ui.Components;

import android.view.View;

/** A menu item was clicked: runs its action, then closes the menu if asked to. */
public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuItemsDelegate delegate;
    public final boolean closeOnClick;
    public final Runnable action;

    public MenuItemClickListener(MenuItemsDelegate delegate, boolean closeOnClick, Runnable action) {
        this.delegate = delegate;
        this.closeOnClick = closeOnClick;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.run();
        }
        if (closeOnClick) {
            delegate.resetMenu();
        }
    }
}
