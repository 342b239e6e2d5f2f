/*
 * Callbacks for a loader of inline results: items added, a page selected, completion, and a full
 * data update with its filter and placement.
 */
package inline;

import java.util.ArrayList;

/** Callbacks of an inline results loader. */
public interface ResultsListener {
    void onItemsAdded(ArrayList items);

    void onPageSelected(int index);

    boolean isSameId(int id);

    void onCompleted(Object result);

    void onDataUpdated(ArrayList items, CharSequence filter, boolean sticky, int left, int top, long tooltipDuration, boolean loadApp, long focusedItemId);
}
