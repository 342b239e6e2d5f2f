// Stands in for androidx.recyclerview's LinearLayoutManager (vertical) under its obfuscated name, over the
// RecyclerView stand-in's rows: I0 = findFirstCompletelyVisibleItemPosition, L0 = findFirstVisibleItemPosition,
// M0 = findLastCompletelyVisibleItemPosition, N0 = findLastVisibleItemPosition (-1 when none), i1 = scrollToPositionWithOffset.
package v4;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class a0_2 extends n0_2 {
    public a0_2(ViewGroup parent) {
        super(parent);
    }

    private int find(boolean first, boolean completely) {
        int count = parent.getChildCount();
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int k = 0; k < count; k++) {
            View child = parent.getChildAt(first ? k : count - 1 - k);
            boolean visible = completely ? child.getTop() >= top && child.getBottom() <= bottom : child.getBottom() > top && child.getTop() < bottom;
            if (visible) {
                return RecyclerView.R(child);
            }
        }
        return -1;
    }

    public int I0() {
        return find(true, true);
    }

    public int L0() {
        return find(true, false);
    }

    public int M0() {
        return find(false, true);
    }

    public int N0() {
        return find(false, false);
    }

    public int pendingPosition = -1;
    public int pendingOffset;

    /** Scrolls so that position sits offset pixels below the list's top. */
    public void i1(int position, int offset, boolean unused) {
        pendingPosition = position;
        pendingOffset = offset;
        ((RecyclerView) parent).scrollToPosition(position);
    }
}
