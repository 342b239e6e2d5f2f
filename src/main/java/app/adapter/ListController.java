package app.adapter;

import app.common.ScrollState;

/** Drives a refreshable list: refreshed only while shown and not scrolling. */
public class ListController {
    public RefreshableList list;
    public ScrollState scrollState;
    public boolean shown;

    public boolean isShown() {
        return shown;
    }
}
