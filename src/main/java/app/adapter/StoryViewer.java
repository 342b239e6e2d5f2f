package app.adapter;

import android.content.Context;

/** The full-screen story viewer of a screen; open shows a story of source, animating from place. */
public class StoryViewer {
    public boolean isShowing;
    public int storyId;
    public StoriesSource source;
    public PlaceProvider place;

    public void open(Context context, int storyId, StoriesSource source, PlaceProvider place) {
        this.storyId = storyId;
        this.source = source;
        this.place = place;
        isShowing = true;
    }
}
