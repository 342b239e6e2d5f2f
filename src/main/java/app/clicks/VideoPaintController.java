package app.clicks;

import app.pages.ActionListener;

/** Drawing over a video: its palette and paint view. */
public class VideoPaintController {
    /** The canvas: the brush in use and its size. */
    public static class PaintView {
        public ActionListener currentBrush;
        public float brushSize;

        public ActionListener getCurrentBrush() {
            return currentBrush;
        }

        public void setBrushSize(float size) {
            brushSize = size;
        }
    }

    public int paletteId;
    public final PaintView paintView = new PaintView();
}
