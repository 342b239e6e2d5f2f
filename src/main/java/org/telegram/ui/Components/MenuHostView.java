/*
 * Holds one vertical Menu inside a frame, and both share the host's resources provider. Callers
 * fill the menu through addItem or addTextItem, which append each item to the items list and as a
 * child view in the same order, so an index given to selectItem points at the same item in both.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.MenuItemView;
import org.telegram.ui.ActionBar.Theme;

/** A view hosting a popup menu whose items the owner makes. */
public class MenuHostView extends FrameLayout {
    /** The menu: a column of items, one of them selected (-1: none). */
    public static final class Menu extends LinearLayout {
        public final ActionBarHost resourcesProvider;
        public final ArrayList<MenuItemView> items = new ArrayList<>();
        public int selectedItem = -1;

        public Menu(Context context, ActionBarHost resourcesProvider) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            setOrientation(VERTICAL);
        }

        /**
         * Only the item at index ends up selected and every other one is cleared; an index outside
         * the list, such as -1, leaves none selected while selectedItem keeps the value as given.
         */
        public void selectItem(int index) {
            selectedItem = index;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(i == index);
            }
        }

        public MenuItemView addItem(int icon, int id, CharSequence text) {
            MenuItemView item = new MenuItemView(getContext(), id);
            item.setText(text);
            items.add(item);
            addView(item);
            return item;
        }

        /**
         * Goes through addItem, so the item is appended like any other; with multiline false its
         * text stays on a single line.
         */
        public MenuItemView addTextItem(int icon, int id, CharSequence subtitle, CharSequence text, boolean multiline,
                boolean last, ActionBarHost resourcesProvider) {
            MenuItemView item = addItem(icon, id, text);
            item.setSingleLine(!multiline);
            return item;
        }
    }

    public final Menu menu;
    public final ActionBarHost resourcesProvider;

    public MenuHostView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        menu = new Menu(context, resourcesProvider);
        addView(menu);
    }

    /**
     * Resolves a theme key against the host's provider, the same one the constructor passed to the
     * Menu.
     */
    public int getThemedColor(int key) {
        return Theme.getColor(key, resourcesProvider);
    }
}
