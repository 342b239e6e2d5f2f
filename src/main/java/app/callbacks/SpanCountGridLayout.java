/*
 * A ListDialogBase that passes every constructor argument to its superclass unchanged. Its only
 * change is to getSelectorColor, which returns 0.
 */
package app.callbacks;

import android.content.Context;

import org.telegram.messenger.ChangeCallback;
import org.telegram.messenger.ClickCallback;
import org.telegram.messenger.ResultCallback;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ListDialogBase;

public final class SpanCountGridLayout extends ListDialogBase {
    public SpanCountGridLayout(Context context, int i, int i2, boolean z, ResultCallback resultCallback, ClickCallback clickCallback, ChangeCallback changeCallback, ActionBarHost host) {
        super(context, i, i2, z, resultCallback, clickCallback, changeCallback, host);
    }

    @Override // org.telegram.ui.Components.ListDialogBase
    public final Integer getSelectorColor(int i) {
        // The int 0 is boxed to Integer 0, so the result is never null and is the same for every
        // i.
        return 0;
    }
}
