package app.clicks;

import java.util.function.IntConsumer;

/** A colour picked in the paint editor's picker (kind 0): it becomes the brush colour. */
public final class PickAction implements IntConsumer {
    public final PaintView paintView;
    public final int kind;

    public PickAction(PaintView paintView, int kind) {
        this.paintView = paintView;
        this.kind = kind;
    }

    @Override
    public void accept(int color) {
        paintView.setBrushColor(color);
    }
}
