package app.callbacks;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.Components.RecyclerListView;

/** A sheet's content: its list, and a footer that hides once a loading row comes into view. */
public class SheetView extends FrameLayout {
    public RecyclerListView listView;
    public SheetFooter footer;
    /** How far the sheet's content is moved down (px) while it slides. */
    public float offset;

    /** Moves the content to the current offset. */
    public void updateLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    public SheetView(Context context) {
        super(context);
    }

    /** The screen the sheet belongs to; screens it opens are pushed on it. */
    public org.telegram.ui.ActionBar.BaseFragment parentFragment;

    public boolean presentFragment(org.telegram.ui.ActionBar.BaseFragment fragment) {
        return parentFragment != null && parentFragment.presentFragment(fragment);
    }
}
