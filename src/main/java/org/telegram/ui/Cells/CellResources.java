package org.telegram.ui.Cells;

/** Shared drawing resources of message cells. */
public class CellResources {
}
