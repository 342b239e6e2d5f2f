package org.telegram.ui;

import java.util.List;

/** Receives the active items of a Play services list query (empty when the query failed). */
public interface ActiveItemsCallback {
    void onItems(List items);
}
