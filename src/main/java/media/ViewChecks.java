package media;

import android.view.View;

import org.telegram.ui.Cells.ReactionsCell;

/** Type checks on the views of a chat list. */
public final class ViewChecks {
    private ViewChecks() {
    }

    public static boolean isReactionsCell(View view) {
        return view instanceof ReactionsCell;
    }
}
