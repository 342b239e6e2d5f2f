package pages;

import app.pages.ActionListener;

/** A brush that paints wide strokes (its size range is wider than a pen's). */
public class WideBrush extends ActionListener {
    public WideBrush() {
        super(0.5f);
    }
}
