package app.reveal;

import android.graphics.RectF;

import org.telegram.messenger.Utilities;

/** Where a reveal (QR scanner) starts and scans, and who gets what it reads. */
public class RevealParams {
    public final RectF scanRect;
    public final RectF revealRect;
    public final Utilities.Callback<String> onResult;

    public RevealParams(RectF scanRect, RectF revealRect, Utilities.Callback<String> onResult) {
        this.scanRect = scanRect;
        this.revealRect = revealRect;
        this.onResult = onResult;
    }
}
