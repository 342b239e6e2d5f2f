package app.callbacks;

import android.content.Context;

import org.telegram.messenger.e80;
import org.telegram.messenger.j80;
import org.telegram.messenger.k80;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.Components.o51;

/**
 * Passes every constructor argument to the base class unchanged.
 */
public final class SpanCountGridLayout extends o51 {
    public SpanCountGridLayout(Context context, int i, int i2, boolean z, e80 resultCallback, j80 clickCallback, k80 changeCallback, d6_2 host) {
        super(context, i, i2, z, resultCallback, clickCallback, changeCallback, host);
    }

    @Override // org.telegram.ui.Components.o51
    public final Integer W0(int i) {
        return 0;
    }
}
