package org.telegram.ui.ActionBar;

/** A screen part that owns an action bar others size themselves by. */
public class ActionBarHost2 {
    public final ActionBar actionBar;

    public ActionBarHost2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }
}
