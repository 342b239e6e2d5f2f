package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.FrameLayout;

/** A button of an action bar or menu. */
public class ActionBarItem extends FrameLayout {

    public ActionBarItem(Context context) {
        super(context);
    }
}
