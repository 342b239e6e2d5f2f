// Stands in for androidx.core's InputContentInfoCompat API 25 implementation: hands on to the
// platform's InputContentInfo.
package t0;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class g_2 implements h {
    public final InputContentInfo info;

    public g_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public ClipDescription getDescription() {
        return info.getDescription();
    }
}
