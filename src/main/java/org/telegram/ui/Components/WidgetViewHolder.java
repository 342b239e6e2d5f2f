package org.telegram.ui.Components;

/**
 * The list cell holding a widget's view.
 */
public class WidgetViewHolder {
    public final WidgetView view;

    public WidgetViewHolder(WidgetView view) {
        this.view = view;
    }
}
