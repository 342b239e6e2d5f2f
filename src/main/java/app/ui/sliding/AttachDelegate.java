package app.ui.sliding;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.RecyclerListView;

/** The rows adapter a glass list screen attaches to its list; animateChanges: row changes animate. */
public class AttachDelegate extends ItemListAdapter {
    public boolean animateChanges = true;

    public AttachDelegate(RecyclerListView listView, Context context, int currentAccount, int classGuid, Filler filler, ActionBarHost resourcesProvider) {
        super(listView, context, currentAccount, classGuid, false, filler, resourcesProvider);
    }
}
