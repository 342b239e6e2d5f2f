package app.clicks;

/** The colour picker's view of the paint editor: the colour it starts at. */
public class PickerDelegate {
    public final PaintView paintView;

    public PickerDelegate(PaintView paintView) {
        this.paintView = paintView;
    }

    public int getColor() {
        return paintView.brushColor;
    }
}
