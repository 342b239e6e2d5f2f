package org.telegram.ui.Cells;

/** Text selection over a page cell: the owner and the range asked for. */
public class SelectionCell {
    public Object selectedOwner;
    public int selectionStart = -1;
    public int selectionEnd = -1;

    /** Selects [start, end) of the owner's text; false when there is no owner or the range is reversed. */
    public boolean requestSelection(Object owner, int offset, int start, int end) {
        if (owner == null || start > end) {
            return false;
        }
        selectedOwner = owner;
        selectionStart = offset + start;
        selectionEnd = offset + end;
        return true;
    }

    public boolean isInSelectionMode() {
        return selectedOwner != null;
    }
}
