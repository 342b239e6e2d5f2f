package app.bots;

import org.telegram.ui.ActionBar.BaseFragment;

/** A sheet hosting a fragment in its container. */
public class FragmentSheet {

    public static class Container {
        public BaseFragment fragment;
    }

    public final Container container = new Container();
}
