package org.telegram.ui.Components;

import android.content.Context;
import android.widget.EditText;

/** The attach sheet: how it was opened and its caption field. */
public class AttachAlert {
    public boolean pickerMode;
    public boolean editMode;
    public boolean storyMode;
    public int maxSelected = 10;
    public int editingType;
    public Object editingObject;
    public Object sendCallback;
    private final EditText captionField;

    public AttachAlert(Context context) {
        captionField = new EditText(context);
    }

    /** Set once the sheet was closed. */
    public boolean dismissed;

    /** Closes the sheet. */
    public void dismiss(boolean animated) {
        dismissed = true;
    }

    public EditText getCaptionField() {
        return captionField;
    }
}
