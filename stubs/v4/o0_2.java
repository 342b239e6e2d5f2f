// Stands in for RecyclerView.LayoutParams (androidx.recyclerview): margin layout params.
package v4;

import android.view.ViewGroup;

public class o0_2 extends ViewGroup.MarginLayoutParams {
    public o0_2(int width, int height) {
        super(width, height);
    }
}
