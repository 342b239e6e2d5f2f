package forms;

import org.telegram.ui.ActionBar.BaseFragment;

/** A list screen headed by an input field; a drag of the list hides the keyboard. */
public class EditFieldListFragment extends BaseFragment {
    public EditField editField;
}
