package chat;

import android.content.Context;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ListBottomSheet;

/** A sheet listing the items of all its sections in one run (sectionItems). */
public abstract class SectionListSheet extends ListBottomSheet {
    public final ArrayList<Object> sectionItems = new ArrayList<>();

    public SectionListSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider, true);
    }
}
