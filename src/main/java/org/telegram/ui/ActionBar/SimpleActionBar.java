package org.telegram.ui.ActionBar;

/** A screen's plain bar with a search field: searching while the search is open, scrolled while the list under it is. */
public class SimpleActionBar {
    public boolean searching;
    public boolean scrolled;

    public boolean isSearching() {
        return searching;
    }

    public boolean isScrolled() {
        return scrolled;
    }
}
