package app.reveals;

import android.content.Context;

/** The pages of the QR screen's theme list. */
public class RevealPageLayout extends RevealListLayout {
    public RevealPageLayout(Context context) {
        super(context);
    }
}
