package app.reveals;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

/** A panel whose look follows the scroll of a list: whether it is dragged, and when it last moved. */
public class RevealListView extends FrameLayout {
    public boolean dragging;
    public long lastScrollTime;

    public RevealListView(Context context) {
        super(context);
    }

    public static long currentTime() {
        return SystemClock.elapsedRealtime();
    }
}
