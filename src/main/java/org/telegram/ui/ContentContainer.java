package org.telegram.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view of a glass list screen: the list (or what holds it), the bar background and the bar on top. */
public class ContentContainer extends FrameLayout {
    public ContentContainer(Context context) {
        super(context);
    }
}
