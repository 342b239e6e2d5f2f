/*
 * Reports a layout's extra padding and whether it has an overlay.
 */
package org.telegram.ui.Components;

public interface LayoutDelegate {
    int getExtraPadding();
    boolean hasOverlay();
}
