/*
 * A frame for one page of stories that creates its own list view and keeps the selection presenter
 * and story source it was given.
 */
package app.stories;

import android.content.Context;
import android.widget.FrameLayout;

import app.adapter.StoriesSource;

import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.StorySelectionPresenter;

/** A page of story cells; source is where its stories come from. */
public class StoryListHolder extends FrameLayout {
    public final StorySelectionPresenter selectionPresenter;
    public final StoriesSource source;
    public final RecyclerListView recyclerView;

    public StoryListHolder(Context context, StorySelectionPresenter selectionPresenter, StoriesSource source) {
        super(context);
        this.selectionPresenter = selectionPresenter;
        this.source = source;
        // The list is created here and added as the frame's only child; the presenter and source
        // are only stored.
        recyclerView = new RecyclerListView(context);
        addView(recyclerView);
    }
}
