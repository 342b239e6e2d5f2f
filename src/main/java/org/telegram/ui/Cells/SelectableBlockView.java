package org.telegram.ui.Cells;

/** A block view whose text can be selected. */
public interface SelectableBlockView {
}
