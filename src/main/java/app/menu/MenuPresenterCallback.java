package app.menu;

/** Told when a menu closes or a submenu is opened. */
public interface MenuPresenterCallback {
    void onMenuClosed(MenuItemHolder menu, boolean allMenusAreClosing);

    boolean onSubMenuSelected(MenuItemHolder subMenu);
}
