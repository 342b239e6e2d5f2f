package app.reveals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.Utilities;

/**
 * The grid of backdrops and pattern emoji under the share screen's header. tabsCallback hears
 * which section to show (a tab was picked); scrollCallback runs after each scroll.
 */
public class ThemeGridView extends RecyclerView {
    public Utilities.Callback<Integer> tabsCallback;
    public Runnable scrollCallback;
    /** Adapter positions where each section starts. */
    public int[] sectionStarts = new int[0];

    public ThemeGridView(Context context) {
        super(context);
    }

    public void addScrollListener(v4.s0_2 listener) {
        addOnScrollListener(listener);
    }

    /** The section holding adapter position (0 when there are no sections). */
    public int sectionOf(int position) {
        int section = 0;
        for (int i = 0; i < sectionStarts.length; i++) {
            if (position >= sectionStarts[i]) {
                section = i;
            }
        }
        return section;
    }

    @Override
    public void scrollBy(int dx, int dy) {
        super.scrollBy(dx, dy);
        if (scrollCallback != null) {
            scrollCallback.run();
        }
    }
}
