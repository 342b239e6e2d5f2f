// Stands in for androidx.recyclerview's RecyclerView.ViewHolder: a is the item view, f its view type,
// position the adapter position it shows (-1 when not shown).
package v4;

import android.view.View;

public class c1_2 {
    public final View a;
    public int f;
    public int position = -1;

    public c1_2(View itemView) {
        this.a = itemView;
    }
}
