package reactions;

import android.view.View;

import org.telegram.ui.Cells.ChatCellBase;

/** Plays one reaction effect at a time over a message cell. */
public class ReactionsEffectsHost {
    /** The cell the effect plays over. */
    public ChatCellBase cell;
    public ReactionEffect currentEffect;
    public boolean effectRunning;
    public View effectView;
}
