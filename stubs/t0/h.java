// Stands in for androidx.core's InputContentInfoCompat implementation interface.
package t0;

import android.content.ClipDescription;

public interface h {
    ClipDescription getDescription();
}
