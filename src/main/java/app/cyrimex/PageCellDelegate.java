/*
 * Declares callbacks only, with no implementation here: focus and selection reports, lookups of
 * the cell view, selection helper and block state, content and text changes, and questions about
 * the EditText2 passed in by the view.
 */
package app.cyrimex;

import org.telegram.ui.Cells.SelectableBlockView;
import org.telegram.ui.Cells.SelectionCell;

/** What a text or list block view asks of the editor around it. */
public interface PageCellDelegate {
    void onFocusChanged();

    void onSelectionMoved(int selStart, int selEnd);

    SelectableBlockView getCellView();

    SelectionCell getSelectionHelper();

    a0.h getSelectionHandle();

    a0.h getTouchTracker();

    boolean hasActiveSelection();

    void notifyContentChanged();

    void setComposingText(CharSequence text);

    void onScrollFinished();

    boolean setEnabledFlag(boolean enabled);

    PageBlockHolder getSpanState();

    void onItemAttached(EditText2 field);

    void onItemDetached(EditText2 field);

    boolean isSupported(EditText2 field);

    boolean canDismiss(EditText2 field);
}
