/*
 * Adds a custom-drawn file line above the inherited caption field of a block row. createLayout
 * builds text from fileName and progressText, but the line shows it only after setLayout installs
 * that Layout, from which the line takes its height and which it draws. updateProgress and
 * updateButtonState read the block's upload state into progressText and failed without rebuilding
 * the layout.
 */
package app.cyrimex;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A document block in the page editor: the file line (name and upload state) over the caption field. */
public class DocumentBlockView extends BlockRowView {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final View fileLine;
    private Layout layout;
    public String fileName = "";
    public String progressText = "";
    public boolean failed;

    public DocumentBlockView(Context context, ActionBarHost resourcesProvider) {
        super(context, resourcesProvider);
        paint.setTextSize(AndroidUtilities.dp(15));
        paint.setColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        fileLine = new View(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), layout != null ? layout.getHeight() : 0);
            }

            @Override
            protected void onDraw(android.graphics.Canvas canvas) {
                if (layout != null) {
                    layout.draw(canvas);
                }
            }
        };
        // Index 0 puts the file line above the caption field the superclass already added.
        addView(fileLine, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        // The line's height comes from the layout, so it must be remeasured whenever the layout
        // changes.
        fileLine.requestLayout();
    }

    /** Lays out the file line at the view's width. */
    public Layout createLayout() {
        // With empty progressText only the name is shown; otherwise the two are joined by one
        // space.
        String text = progressText.isEmpty() ? fileName : fileName + " " + progressText;
        // Before layout the view's width is 0, so 300dp is used instead; max with 1 keeps the
        // width positive.
        int width = Math.max(1, getWidth() > 0 ? getWidth() : AndroidUtilities.dp(300));
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build();
    }

    /** Reads the block's upload progress. */
    public void updateProgress() {
        UploadState state = block != null ? block.loadState : null;
        progressText = UploadStates.describe(state);
    }

    public void updateButtonState(boolean animated) {
        UploadState state = block != null ? block.loadState : null;
        // Only status 3 counts as failed; a null block or state leaves failed false.
        failed = state != null && state.status == 3;
    }
}
