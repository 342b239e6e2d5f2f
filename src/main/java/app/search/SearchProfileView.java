package app.search;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/** The profile header in search results; owner is the screen it is shown in. */
public class SearchProfileView extends FrameLayout {
    public final BaseFragment owner;

    public SearchProfileView(Context context, BaseFragment owner) {
        super(context);
        this.owner = owner;
    }
}
