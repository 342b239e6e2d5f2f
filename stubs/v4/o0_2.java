// Stands in for RecyclerView.LayoutParams (androidx.recyclerview): margin layout params that know the
// view holder of their row.
package v4;

import android.view.ViewGroup;

public class o0_2 extends ViewGroup.MarginLayoutParams {
    public c1_2 holder;

    public o0_2(ViewGroup.LayoutParams source) {
        super(source);
    }

    public o0_2(int width, int height) {
        super(width, height);
    }
}
