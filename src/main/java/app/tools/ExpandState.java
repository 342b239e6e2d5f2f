package app.tools;

import org.telegram.ui.Components.ItemHolder;

/** Whether an expandable list shows all its rows; handleItem may take a row's click itself. */
public class ExpandState {
    public boolean expanded;

    /** Whether the click on item was handled here (this state handles none of its own). */
    public boolean handleItem(ItemHolder item) {
        return false;
    }
}
