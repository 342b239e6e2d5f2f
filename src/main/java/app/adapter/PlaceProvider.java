package app.adapter;

import android.view.View;

/** Where the story viewer's opening animation starts: the list it opens from, and an extra top offset in px. */
public class PlaceProvider {
    public final View listView;
    public int topOffset;

    private PlaceProvider(View listView) {
        this.listView = listView;
    }

    public static PlaceProvider of(View listView) {
        return new PlaceProvider(listView);
    }
}
