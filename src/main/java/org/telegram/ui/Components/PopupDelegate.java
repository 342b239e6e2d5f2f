/*
 * Builds a popup's items and closes it, gives its preview, and is told of selection changes, picks
 * and cancellation.
 */
package org.telegram.ui.Components;

import org.telegram.messenger.SelectionItem;
import org.telegram.ui.ActionBar.MenuSubItem;

import common.PreviewProvider;

/** Builds and answers a popup menu. */
public interface PopupDelegate {
    /**
     * dismiss tells whether choosing this item closes the menu.
     */
    MenuSubItem addItem(int id, Runnable action, String text, boolean checked, boolean dismiss);

    MenuSubItem addTextItem(String text);

    void dismissMenu();

    PreviewProvider getPreview();

    void onSelected(int first, int second, boolean confirmed);

    void onItemChanged(SelectionItem item);

    void onCancel();
}
