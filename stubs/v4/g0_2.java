// Stands in for RecyclerView.Adapter (androidx.recyclerview): b() is the item count; the list asks
// getItemViewType, onCreateViewHolder and onBindViewHolder for its rows. Change notifications: j inserted,
// q removed, n changed (with payload), g one item changed, o moved, notifyDataSetChanged all. Each is
// handed to the registered observer (the list showing this adapter).
package v4;

import android.view.ViewGroup;

public class g0_2 {
    /** Receives the notifications; set by the list that shows this adapter. */
    public h1_2 observer;

    /** getItemCount. */
    public int b() {
        return 0;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public c1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateViewHolder");
    }

    public void onBindViewHolder(c1_2 holder, int position) {
    }

    public final void notifyDataSetChanged() {
        if (observer != null) {
            observer.f1(0, b());
        }
    }

    /** notifyItemChanged. */
    public final void g(int position) {
        n(position, 1, null);
    }

    public final void j(int positionStart, int itemCount) {
        if (observer != null) {
            observer.F(positionStart, itemCount);
        }
    }

    public final void q(int positionStart, int itemCount) {
        if (observer != null) {
            observer.z0(positionStart, itemCount);
        }
    }

    public final void n(int positionStart, int itemCount, Object payload) {
        if (observer != null) {
            observer.f1(positionStart, itemCount);
        }
    }

    public final void o(int fromPosition, int toPosition) {
        if (observer != null) {
            observer.h0(fromPosition, toPosition);
        }
    }
}
