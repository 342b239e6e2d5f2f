package app.menu;

/** A menu (builder); a submenu's root is the menu it opened from. */
public class MenuItemHolder {
    public boolean closed;

    public MenuItemHolder getRootMenu() {
        return this;
    }

    /** Closes the menu (and its presenters' views when closeAllMenus). */
    public void close(boolean closeAllMenus) {
        closed = true;
    }
}
