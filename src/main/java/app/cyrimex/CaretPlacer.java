/*
 * Runnable that places the caret in a PageTextBlockView at a given horizontal offset. Mode 0 uses
 * the last line of the main edit field; any other mode uses the first line of the caption field.
 * If the text has no layout yet, the caret goes to the end of the text.
 */
package app.cyrimex;

import android.text.Layout;

public final class CaretPlacer implements Runnable {
    
    public final int mode;
    public final PageTextBlockView view;
    public final float offsetX;
    
    public CaretPlacer(PageTextBlockView v, float x, int mode) {
        this.mode = mode;
        view = v;
        offsetX = x;
    }
    
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Place the caret on the last line of the text
                EditText2 et = view.editText;
                Layout layout = et.getLayout();
                final int defPos = et.length();
                int pos;
                if (layout != null) {
                    // Math.max keeps the row at 0 if the layout reports zero lines.
                    int row = Math.max(0, layout.getLineCount() - 1);
                    pos = layout.getOffsetForHorizontal(row, offsetX);
                } else {
                    pos = defPos;
                }
                // Clamped into 0..length. For example, a position of 12 in a 9-character field
                // becomes 9.
                pos = Math.max(0, Math.min(pos, et.length()));
                et.setSelection(pos);
                break;
            }
            default: {
                // Place the caret on the first line of the caption
                EditText2 et = view.captionEdit;
                Layout layout = et.getLayout();
                final int defPos = et.length();
                int pos;
                if (layout != null) {
                    int row = 0;
                    // Row 0 is always used, so offsetX picks a position along the caption's top
                    // line whatever its height.
                    pos = layout.getOffsetForHorizontal(row, offsetX);
                } else {
                    pos = defPos;
                }
                pos = Math.max(0, Math.min(pos, et.length()));
                et.setSelection(pos);
                break;
            }
        }
    }
}
