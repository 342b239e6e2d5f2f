// Stands in for RecyclerView.OnScrollListener (androidx.recyclerview): a on a scroll state change
// (0 idle, 1 dragging, 2 settling), b after a scroll by dx, dy.
package v4;

import androidx.recyclerview.widget.RecyclerView;

public abstract class s0_2 {
    public void a(RecyclerView recyclerView, int newState) {
    }

    public void b(RecyclerView recyclerView, int dx, int dy) {
    }
}
