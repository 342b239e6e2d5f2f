package org.telegram.ui.Wallet;

import android.content.Context;
import android.widget.FrameLayout;

/** A view showing a popup; each show gets a new token, and the delayed action runs only for the current one. */
public class PopupHostView extends FrameLayout {
    public boolean shown;
    public boolean closing;
    public int showToken;
    public Runnable delayedAction;

    public PopupHostView(Context context) {
        super(context);
    }
}
