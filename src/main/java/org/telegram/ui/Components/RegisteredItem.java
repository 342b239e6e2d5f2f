package org.telegram.ui.Components;

/** An item that, once bound to a view, is kept in its account's ItemRegistry. */
public interface RegisteredItem {
}
