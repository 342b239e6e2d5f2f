package org.telegram.ui.Components;

import android.content.Context;
import android.view.Surface;
import android.widget.FrameLayout;

import org.telegram.utils.twidget.WidgetHost;

/**
 * Holds a widget's host in a message; the widget runs while the container is attached and has a
 * surface to draw on.
 */
public class WidgetContainerView extends FrameLayout {
    public final WidgetHost host;
    public boolean attached;
    public Surface surface;

    public WidgetContainerView(Context context, WidgetHost host) {
        super(context);
        this.host = host;
    }

    public void attach() {
        attached = true;
        host.start();
    }

    public void detach() {
        attached = false;
        host.stop();
    }
}
