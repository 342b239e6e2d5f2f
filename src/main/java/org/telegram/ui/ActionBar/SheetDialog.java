/*
 * Shows one custom view in a dialog window anchored to the bottom edge. prepare() creates the
 * themed container once. show() calls prepare(), attaches customView if it has no parent yet, sets
 * the container as the content and sizes the window before the platform show.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A sheet at the bottom of the screen showing one custom view. prepare() builds its container
 * (which bulletins shown over the sheet use); show() puts the custom view in it.
 */
public class SheetDialog extends Dialog {
    public final int style;
    public final ActionBarHost resourcesProvider;
    public final boolean fullWidth;
    public FrameLayout containerLayout;
    public View customView;

    public SheetDialog(int style, Context context, ActionBarHost resourcesProvider, boolean fullWidth) {
        super(context);
        this.style = style;
        this.resourcesProvider = resourcesProvider;
        this.fullWidth = fullWidth;
    }

    public void prepare() {
        // The null check keeps one container across repeated shows, including one created early by
        // prepare().
        if (containerLayout == null) {
            containerLayout = new FrameLayout(getContext());
            containerLayout.setBackgroundColor(Theme.getColor(Theme.keySheetBackground, resourcesProvider));
        }
    }

    @Override
    public void show() {
        prepare();
        // A view that already has a parent, such as this container's child on a second show, is
        // skipped, since adding it again would throw.
        if (customView != null && customView.getParent() == null) {
            containerLayout.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(containerLayout);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrap-content height pins the sheet to the bottom
            // edge at its content's height.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }
}
