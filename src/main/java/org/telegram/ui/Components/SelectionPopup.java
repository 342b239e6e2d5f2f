package org.telegram.ui.Components;

/** A popup list whose item can be picked from code. */
public interface SelectionPopup {
    void selectItem(int index, int offset, Object payload);
}
