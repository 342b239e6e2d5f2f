// Stands in for RecyclerView's ViewBoundsCheck.Callback (androidx.recyclerview): parent start/end,
// child at an index, and a child's start/end including margins.
package v4;

import android.view.View;

public interface c0_2 {
    int t();

    View v(int index);

    int k();

    int d(View child);

    int z(View child);
}
