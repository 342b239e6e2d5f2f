// Stands in for RecyclerView.ItemDecoration (androidx.recyclerview): g draws over the list's rows.
package v4;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public abstract class m0 {
    public void g(Canvas canvas, RecyclerView parent) {
    }
}
