package app.callbacks2;

import android.content.Context;
import android.view.View;

import org.telegram.ui.Cells.ChatCellBase;

/** The touch area over a message's reactions; a long press on it opens the paid reactions sheet. */
public class ReactionsTouchView extends View {
    /** The message cell the view is attached to, or null. */
    public ChatCellBase messageCell;

    public ReactionsTouchView(Context context) {
        super(context);
    }
}
