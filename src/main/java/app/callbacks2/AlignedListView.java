package app.callbacks2;

import android.content.Context;

import org.telegram.ui.Components.RecyclerListView;

/** A list that scrolls a row (alignTarget, -1 for none) into place once it is laid out. */
public class AlignedListView extends RecyclerListView {

    /** Scrolls the target row of its list to the top. */
    public static class AlignHelper {
        public final AlignedListView list;

        public AlignHelper(AlignedListView list) {
            this.list = list;
        }

        public void align() {
            if (list.alignTarget >= 0) {
                list.scrollToPosition(list.alignTarget);
            }
        }
    }

    public AlignHelper alignHelper;
    public int alignTarget = -1;
    public String lastAlignEvent;

    public AlignedListView(Context context) {
        super(context);
    }

    /** Notes why an alignment runs. */
    public void onAlignEvent(String event) {
        lastAlignEvent = event;
    }
}
