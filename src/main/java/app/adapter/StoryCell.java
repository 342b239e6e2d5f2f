/*
 * A story cell that keeps the StoriesListView it belongs to, set once when it is built.
 */
package app.adapter;

import android.content.Context;
import android.widget.FrameLayout;

/** One story of a StoriesListView. */
public class StoryCell extends FrameLayout {
    public final StoriesListView listView;

    public StoryCell(Context context, StoriesListView listView) {
        super(context);
        this.listView = listView;
    }
}
