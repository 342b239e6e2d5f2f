/*
 * Holds a tap point, a block index and offsets, and decides later whether that tap should move
 * focus in the page editor. When run, it scans the editor layout's children for an editable field
 * that contains the point. Only when no field contains it does it ask PageEditorLayout to focus
 * the block at the stored index.
 */
package app.cyrimex;

import android.view.View;

public final class EditorTouchRunnable implements Runnable {
    public final PageEditorContainer host;
    public final float touchX;
    public final float touchY;
    public final int targetIndex;
    public final int offsetX;
    public final int offsetY;

    public EditorTouchRunnable(PageEditorContainer pageEditorContainer, final float touchX, final float touchY, final int targetIndex, final int offsetX, final int offsetY) {
        this.host = pageEditorContainer;
        this.touchX = touchX;
        this.touchY = touchY;
        this.targetIndex = targetIndex;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final void run() {
        PageEditorLayout pageEditorLayout = host.editorLayout;
        // Any hit returns at once and leaves focus alone; for a text block, the author field is
        // tested only while it is visible.
        for(int i = 0; i < pageEditorLayout.getChildCount(); ++i) {
            View view = pageEditorLayout.getChildAt(i);
            if(view instanceof PageTextBlockView) {
                PageTextBlockView pageTextBlockView = (PageTextBlockView) view;
                if(PageEditorLayout.isTouchInside(pageTextBlockView.getEditText(), this.touchX, this.touchY)
                || pageTextBlockView.isAuthorVisible()
                && PageEditorLayout.isTouchInside(pageTextBlockView.getAuthorEditText(), this.touchX, this.touchY)) {
                    return;
                }
            } else if(view instanceof BlockRowView) {
                if(PageEditorLayout.isTouchInside(((BlockRowView) view).getCaptionEditText(), this.touchX, this.touchY)) {
                    return;
                }
            } else if(view instanceof PageEditorCell
            && PageEditorLayout.isTouchInside(((PageEditorCell) view).getEditText(), this.touchX, this.touchY)) {
                return;
            }
        }
        // A negative index means there is no block to focus, so a tap that misses every field then
        // does nothing.
        if(this.targetIndex>= 0) {
            PageEditorLayout.focusBlockAt(pageEditorLayout, this.targetIndex, this.offsetX, this.offsetY);
        }
    }
}
