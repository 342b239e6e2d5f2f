package org.telegram.ui.Cells;

/** A cell whose text the selection helper can select. */
public interface TextSelectionCell {
}
