package app.callbacks;

import org.telegram.ui.Components.MediaControl;

/** Host of a page's media: its control, and whether it is attached to a window. */
public class CallbackHost {
    public MediaControl mediaControl;
    public boolean attached;
}
