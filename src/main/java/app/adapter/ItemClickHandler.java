package app.adapter;

import android.view.View;

/** Handles a click on a list item; anchorView is the item view clicks are reported for. */
public abstract class ItemClickHandler implements View.OnClickListener {
    public View anchorView;
}
