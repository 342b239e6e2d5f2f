// Stands in for androidx.biometric's FingerprintDialogFragment as its state observer reads it: z0
// the handler, A0 the reset runnable, B0 the view model (y the shown state), C0/D0 the error and
// normal text colours, E0 the icon, F0 the help text; n() the context.
package androidx.biometric;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

public class f0_2 {
    /** The dialog's view model: y is the state shown. */
    public static final class State {
        public int y;
    }

    public final Handler z0 = new Handler(Looper.getMainLooper());
    public app.prompt.ResetRunnable A0 = new app.prompt.ResetRunnable(this);
    public final State B0 = new State();
    public int C0;
    public int D0;
    public ImageView E0;
    public TextView F0;
    public Context context;

    public Context n() {
        return context;
    }
}
