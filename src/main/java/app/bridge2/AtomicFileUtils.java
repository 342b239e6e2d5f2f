package app.bridge2;

import android.view.View;

import org.telegram.ui.Components.RecyclerListView;

/** A list with an input above it: a drag by the user hides the keyboard, a scroll made by code does not. */
public class AtomicFileUtils {
    public boolean scrollingProgrammatically;
    public RecyclerListView listView;
    public View inputView;
    public int scrolledCount;

    public void onListScrolled() {
        scrolledCount++;
    }
}
