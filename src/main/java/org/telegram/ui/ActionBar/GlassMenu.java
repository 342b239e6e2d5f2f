package org.telegram.ui.ActionBar;

import glass.GlassColorProvider;

/** The menu of a glass action bar: the colours of its own glass and of its buttons' glass. */
public class GlassMenu {
    public GlassColorProvider menuColorProvider;
    public GlassColorProvider buttonsColorProvider;
    public int buttonsBackgroundColor;
    public boolean glassEnabled = true;

    public GlassColorProvider getMenuGlassColorProvider() {
        return menuColorProvider;
    }

    public GlassColorProvider getButtonsGlassColorProvider() {
        return buttonsColorProvider;
    }

    public int getButtonsGlassBackgroundColor() {
        return buttonsBackgroundColor;
    }

    public boolean isGlassEnabled() {
        return glassEnabled;
    }
}
