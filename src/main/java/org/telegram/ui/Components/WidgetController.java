package org.telegram.ui.Components;

/** The cell side of a shown widget: the width it lays the widget out at, and its priority among a message's widgets. */
public class WidgetController {
    public int priority;
    public int frameWidth;

    public int getFrameWidth() {
        return frameWidth;
    }
}
