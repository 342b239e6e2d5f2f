package fragments;

import org.telegram.ui.ActionBar.BaseFragment;

/** A screen with its own palette that opens dialogs from it (WidgetCallbackTask default kind). */
public class ResourceActivity extends BaseFragment {
}
