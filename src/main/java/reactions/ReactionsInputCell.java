package reactions;

import android.content.Context;
import android.widget.FrameLayout;

/** The cell of the reactions settings screen that holds its reactions field. */
public class ReactionsInputCell extends FrameLayout {
    public final ReactionsSettingsFragment parentFragment;

    public ReactionsInputCell(Context context, ReactionsSettingsFragment parentFragment) {
        super(context);
        this.parentFragment = parentFragment;
    }
}
