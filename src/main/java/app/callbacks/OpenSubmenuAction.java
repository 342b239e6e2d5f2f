package app.callbacks;

import org.telegram.ui.Components.w50;

/** Opens a submenu of a popup menu in place of the menu's rows (kind 1). */
public final class OpenSubmenuAction implements Runnable {
    public final w50 menu;
    public final w50 submenu;
    public final int kind;

    public OpenSubmenuAction(w50 menu, w50 submenu, int kind) {
        this.menu = menu;
        this.submenu = submenu;
        this.kind = kind;
    }

    @Override
    public void run() {
        menu.openSubmenu(submenu);
    }
}
