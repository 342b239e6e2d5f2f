package org.telegram.ui.ActionBar;

/** The layout that holds a screen (the fragment stack's view). */
public interface ParentLayout {
}
