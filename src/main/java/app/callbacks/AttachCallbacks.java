package app.callbacks;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.RecyclerListView;

import app.ui.sliding.AttachDelegate;

/** The rows adapter of a screen's glass list (kind 3: the stars balance screen), filled by its filler. */
public class AttachCallbacks extends AttachDelegate {
    public final Object owner;
    public final int kind;

    public AttachCallbacks(Object owner, RecyclerListView listView, Context context, int currentAccount, int classGuid, ItemListAdapter.Filler filler, ActionBarHost resourcesProvider, int kind) {
        super(listView, context, currentAccount, classGuid, filler, resourcesProvider);
        this.owner = owner;
        this.kind = kind;
    }
}
