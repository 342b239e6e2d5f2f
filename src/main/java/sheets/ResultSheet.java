package sheets;

import android.content.Context;

import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.r2_2;

/** A sheet that sends a request and closes once it succeeds (an error leaves it open). */
public class ResultSheet extends r2_2 {
    public ResultSheet(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
    }
}
