// Stand-in for Play services' resolution-button listener: starts the resolution intent on click.
package a7;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class e implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    public e(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        try {
            // With no activity to handle the intent, the click does nothing, and nothing is logged
            // here.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
