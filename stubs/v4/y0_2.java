// Stands in for androidx.recyclerview's RecyclerView under its obfuscated name (the list stand-in).
package v4;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class y0_2 extends RecyclerView {
    public y0_2(Context context) {
        super(context);
    }
}
