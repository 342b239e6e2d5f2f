package org.telegram.ui.Stories;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import stories.StoryCircle;

/** The row of story circles around a profile's avatar. */
public class ProfileStoriesView extends View {
    public final ArrayList<StoryCircle> circles = new ArrayList<>();
    public int updates;

    public ProfileStoriesView(Context context) {
        super(context);
    }

    public void updateStories(boolean animated, boolean force) {
        updates++;
        invalidate();
    }

    /** The circle a shown circle is drawn linked to: the one before it, else the one before that, else none. */
    public static StoryCircle linkedCircle(StoryCircle previous, StoryCircle beforePrevious, StoryCircle circle) {
        if (previous != null) {
            return previous;
        }
        return beforePrevious;
    }
}
