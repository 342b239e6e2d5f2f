package app.widget;

import app.menu.MenuItemHolder;
import app.menu.MenuPresenterCallback;

/** A menu presenter: its own menu and the callback menu events go on to. */
public class DelegateHost {
    public MenuItemHolder menu;
    public MenuPresenterCallback callback;
}
