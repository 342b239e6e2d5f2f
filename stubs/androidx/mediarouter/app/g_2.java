// Stand-in for androidx MediaRouter's route chooser dialog (obfuscated g): a dialog its close button dismisses.
package androidx.mediarouter.app;

import android.app.Dialog;
import android.content.Context;

public class g_2 extends Dialog {
    public g_2(Context context) {
        super(context);
    }
}
