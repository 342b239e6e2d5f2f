package pages;

import app.pages.ActionListener;

/** A brush that paints heavy (thick, opaque) strokes. */
public class HeavyBrush extends ActionListener {
    public HeavyBrush() {
        super(0.6f);
    }
}
