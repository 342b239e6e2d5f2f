// Stands in for androidx.recyclerview's RecyclerView as it is read here: K(position) is
// findViewHolderForAdapterPosition, null when no holder shows that position.
package v4;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

public class y0_2 extends FrameLayout {
    public final SparseArray<c1_2> holders = new SparseArray<>();

    public y0_2(Context context) {
        super(context);
    }

    public c1_2 K(int position) {
        return holders.get(position);
    }
}
