package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.ui.PanelCallback;

/** A panel under the action bar; pending while a change waits to be applied. */
public class ActionBarPanel extends FrameLayout {
    public final int type;
    public final ActionBarHost resourcesProvider;
    public boolean pending;
    public boolean ready;
    public PanelCallback callback;

    public ActionBarPanel(int type, Context context, ActionBarHost resourcesProvider, boolean dialog) {
        super(context);
        this.type = type;
        this.resourcesProvider = resourcesProvider;
    }

    public void setup() {
        ready = true;
        pending = true;
    }
}
