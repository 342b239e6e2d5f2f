package org.telegram.ui.ActionBar;

/** How a screen is shown as a sheet. */
public class SheetParams {
    public boolean fullscreen;
}
