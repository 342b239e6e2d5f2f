package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An action bar drawn as glass over scrolling content. scrollProgress runs from 0 (content at the
 * top: the buttons' glass shows) to 1 (scrolled: the menu's glass shows).
 */
public class GlassActionBar extends FrameLayout {
    public GlassMenu menu;
    public float scrollProgress;

    public GlassActionBar(Context context) {
        super(context);
    }
}
