// Stands in for androidx.core's TextView compat helper (shrunk name): holds the text view it works on.
package s1;

import android.widget.TextView;

public final class g_2 {
    public final TextView view;

    public g_2(TextView view) {
        this.view = view;
    }
}
