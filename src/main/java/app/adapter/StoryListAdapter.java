package app.adapter;

import org.telegram.tgnet.tl.TL_stories;

import java.util.ArrayList;

/** A list of stories: one row each. */
public class StoryListAdapter extends v4.g0_2 {
    public final ArrayList<TL_stories.StoryItem> stories = new ArrayList<>();

    @Override
    public int b() {
        return stories.size();
    }
}
