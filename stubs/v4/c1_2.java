// Stands in for androidx.recyclerview's RecyclerView.ViewHolder: a is the item view.
package v4;

import android.view.View;

public class c1_2 {
    public final View a;

    public c1_2(View itemView) {
        this.a = itemView;
    }
}
