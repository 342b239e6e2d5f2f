package scrolling;

import org.telegram.ui.Components.RecyclerListView;

/** Something that scrolls through a list view. */
public class ScrollHolder {
    public RecyclerListView listView;
}
