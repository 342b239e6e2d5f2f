package app.ui;

import org.telegram.messenger.ResultCallback;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ListDialogBase;

/** The list of a poll option's voters; voterCount is the option's number of votes. */
public class VotersMenu extends ListDialogBase {
    public final int voterCount;

    public VotersMenu(BaseFragment fragment, ResultCallback fillCallback, int voterCount) {
        super(fragment, fillCallback, null, null);
        this.voterCount = voterCount;
    }
}
