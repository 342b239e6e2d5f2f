package app.search;

import java.util.HashSet;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen where users and chats are picked; selectType says what the pick is for. */
public class SelectionFragment extends BaseFragment {
    public final HashSet<Object> selectedItems = new HashSet<>();
    public boolean allowAllTypes;
    public int selectType;
    /** Shift of the next shake of a locked row, in dp; negated on each shake. */
    public float shakeDirection = 4;

    /** Shows the number of picked items in the title. */
    public void updateSelection() {
        if (actionBar != null) {
            actionBar.setTitle(String.valueOf(selectedItems.size()));
        }
    }
}
