/*
 * Supplies a menu's items; resetMenu is what MenuItemClickListener calls after a click when
 * closeOnClick is set.
 */
package org.telegram.ui.Components;

import org.telegram.ui.ActionBar.MenuItemView;

/** Makes the items of a menu. */
public interface MenuItemsDelegate {
    MenuItemView createItem(int id, Runnable runnable, String text, boolean tinted, boolean closeOnClick);

    MenuItemView createTextItem(String text);

    void resetMenu();
}
