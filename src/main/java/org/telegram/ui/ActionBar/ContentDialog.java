package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;

/** A dialog built by setting its fields: a title and a custom content view. */
public class ContentDialog extends AlertDialog {

    public CharSequence title;
    public boolean centerTitle = true;
    public View customView;

    public ContentDialog(Context context, int progressStyle, ActionBarHost resourcesProvider) {
        super(progressStyle, context, resourcesProvider);
    }

    @Override
    public void show() {
        setTitle(title);
        setView(customView);
        super.show();
    }
}
