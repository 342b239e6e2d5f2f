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

    /** The theme keys of the box when checked, the check mark and the box's background. */
    public int colorKey;
    public int checkColorKey;
    public int backgroundColorKey;

    public void setColors(int colorKey, int checkColorKey, int backgroundColorKey) {
        this.colorKey = colorKey;
        this.checkColorKey = checkColorKey;
        this.backgroundColorKey = backgroundColorKey;
        invalidate();
    }

    public boolean isChecked() {
        return checkBoxBase.checked;
    }
}
