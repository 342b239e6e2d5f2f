package app.menu;

/** A submenu: the menu it opened from and the item that opened it. */
public class MenuItemImpl extends MenuItemHolder {
    public final MenuItemHolder parentMenu;
    public final Object item;

    public MenuItemImpl(MenuItemHolder parentMenu, Object item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuItemHolder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
