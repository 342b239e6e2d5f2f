package org.telegram.ui.Components;

/** A long press on a tab (its id) of a view (the pressed view); returns whether it was handled. */
public interface yb0 {
    Object b(Number id, Object view);
}
