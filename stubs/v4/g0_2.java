// Stands in for RecyclerView.Adapter's change notifications (androidx.recyclerview): j inserted,
// q removed, n changed (with payload), o moved. Each is handed to the registered observer.
package v4;

public class g0_2 {
    /** Receives the notifications; set by the list that shows this adapter. */
    public h1_2 observer;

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
