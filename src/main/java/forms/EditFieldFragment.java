package forms;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen with one input field over a list; a drag of the list hides the keyboard. */
public class EditFieldFragment extends BaseFragment {
    public EditField editField;
}
