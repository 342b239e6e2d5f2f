package app.tools;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.ShareSheet;

/** The page of the share sheet listing peers in sections, or search results while searching. */
public class SharePage extends FrameLayout {
    public final ShareSheet shareSheet;
    public final SectionsAdapter sectionsAdapter = new SectionsAdapter();
    public final SearchAdapter searchAdapter = new SearchAdapter();
    public final RecyclerListView listView;

    public SharePage(Context context, ShareSheet shareSheet) {
        super(context);
        this.shareSheet = shareSheet;
        listView = new RecyclerListView(context);
        addView(listView);
    }

    /** The search results, one row each after a header row. */
    public static class SearchAdapter extends org.telegram.ui.Components.BaseListAdapter {
        public final ArrayList<Object> results = new ArrayList<>();
    }
}
