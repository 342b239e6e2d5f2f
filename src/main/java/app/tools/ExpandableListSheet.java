package app.tools;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListBottomSheet;

/** A sheet whose list shows a few rows until its expand row (id -1) is tapped; the collapse row (id -2) folds it again. */
public class ExpandableListSheet extends ListBottomSheet {
    public static final int EXPAND_ITEM = -1;
    public static final int COLLAPSE_ITEM = -2;

    public ItemListAdapter listView;
    public final ExpandState state = new ExpandState();
    public boolean expanded;

    public ExpandableListSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }

    /** Brings the bottom button in line with the expanded state. */
    public void updateButton(boolean animated) {
    }
}
