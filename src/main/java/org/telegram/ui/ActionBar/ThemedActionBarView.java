package org.telegram.ui.ActionBar;

import android.content.Context;

/**
 * An action bar coloured by a screen's own theme (its resources provider) instead of the app's.
 * init() applies the given visibility and the header colour.
 */
public class ThemedActionBarView extends ActionBar {
    public final int initialVisibility;
    public final ActionBarHost resourcesProvider;
    public final boolean hasScrollableContent;

    public ThemedActionBarView(int visibility, Context context, ActionBarHost resourcesProvider, boolean hasScrollableContent) {
        super(context);
        this.initialVisibility = visibility;
        this.resourcesProvider = resourcesProvider;
        this.hasScrollableContent = hasScrollableContent;
    }

    public void init() {
        setVisibility(initialVisibility);
        setBackgroundColor(Theme.getColor(Theme.keyHeaderBackground, resourcesProvider));
    }
}
