package app.search;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

/**
 * A wheel-like picker list: after a scroll stops, the child of highest priority is selected and
 * centred, and selectRunnable reports the pick a moment later unless a new scroll starts.
 */
public class PickerListView extends RecyclerListView {
    public boolean scrolledByUser;
    public PickerItemView selectedItem;
    /** Told of the picked item once the list rests. */
    public Runnable onItemPicked;
    public final Runnable selectRunnable = () -> {
        if (onItemPicked != null && selectedItem != null) {
            onItemPicked.run();
        }
    };

    public PickerListView(Context context) {
        super(context);
    }

    public void selectItem(PickerItemView item, boolean animated) {
        if (selectedItem != null) {
            selectedItem.setSelected(false);
        }
        selectedItem = item;
        if (item != null) {
            item.setSelected(true);
        }
        invalidate();
    }

    public void onScrollStopped() {
        AndroidUtilities.cancelRunOnUIThread(selectRunnable);
        AndroidUtilities.runOnUIThread(selectRunnable, 150);
    }
}
