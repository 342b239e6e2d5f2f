// Stands in for RecyclerView.LayoutManager (androidx.recyclerview) as a view bounds check reads it:
// m is the width, D()/E() the left/right padding, q(i) the child at i, x/y a child's decorated left/right.
package v4;

import android.view.View;
import android.view.ViewGroup;

public class n0_2 {
    /** The list it lays out (set when it is given to a list). */
    public ViewGroup parent;
    public int m;

    public n0_2(ViewGroup parent) {
        this.parent = parent;
    }

    public int D() {
        return parent.getPaddingLeft();
    }

    public int E() {
        return parent.getPaddingRight();
    }

    public View q(int index) {
        return parent.getChildAt(index);
    }

    public static int x(View child) {
        return child.getLeft();
    }

    public static int y(View child) {
        return child.getRight();
    }
}
