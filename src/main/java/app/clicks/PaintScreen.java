package app.clicks;

import app.pages.ActionListener;
import app.pages.BrushState;

/** A drawing screen: its palette, paint view and brush state. */
public class PaintScreen {
    /** The canvas: the brush in use. */
    public static class PaintView {
        public ActionListener currentBrush;

        public ActionListener getCurrentBrush() {
            return currentBrush;
        }
    }

    public int paletteId;
    public final PaintView paintView = new PaintView();
    public final BrushState brushState = new BrushState();
    public BrushState appliedState;

    public void applyBrushState(BrushState state, Object animation) {
        appliedState = state;
    }
}
