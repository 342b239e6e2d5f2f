package scanner;

import android.content.Context;
import android.view.View;

/** The view showing one scan result over the camera. */
public class ScanResultView extends View {
    public ScanResultView(Context context) {
        super(context);
    }
}
