package app.bridge2;

import android.content.Context;

import org.telegram.ui.Components.RecyclerListView;

/** The list of a panel page. */
public class PanelListView extends RecyclerListView {
    public PanelListView(Context context) {
        super(context);
    }
}
