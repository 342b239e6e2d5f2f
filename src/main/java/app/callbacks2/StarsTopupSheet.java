package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListBottomSheet;

/** The sheet offering stars packs to buy for topupTarget (what the stars are needed for); expanded shows all packs. */
public class StarsTopupSheet extends ListBottomSheet {
    public ItemListAdapter listView;
    public boolean expanded;
    public Object topupTarget;

    public StarsTopupSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }
}
