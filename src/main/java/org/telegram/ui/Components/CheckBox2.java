package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/** A round check box view; checkBoxBase holds and draws its state. */
public class CheckBox2 extends View {
    public final CheckBoxBase checkBoxBase;

    public CheckBox2(Context context) {
        super(context);
        checkBoxBase = new CheckBoxBase(this);
    }

    public boolean isChecked() {
        return checkBoxBase.checked;
    }
}
