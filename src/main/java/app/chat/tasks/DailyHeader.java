package app.chat.tasks;

import android.content.Context;
import android.widget.FrameLayout;

/** The header above a list of daily entries; hidden when its options are opened. */
public class DailyHeader extends FrameLayout {
    public DailyHeader(Context context) {
        super(context);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
