package peers;

import android.view.View;

import java.util.function.Consumer;

/** Lays a row out again once the button bar under the list was shown or hidden. */
public final class VisibilityUpdater implements Consumer<View> {
    public final boolean hidden;

    public VisibilityUpdater(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void accept(View view) {
        view.requestLayout();
    }
}
