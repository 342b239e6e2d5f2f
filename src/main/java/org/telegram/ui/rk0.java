package org.telegram.ui;

import org.telegram.messenger.d20;
import org.telegram.ui.ActionBar.BaseFragment;

/** A settings page whose values are picked in a dialog; c0 stores a picked line and closes the picker. */
public class rk0 extends BaseFragment {
    /** How many times a picked value was stored. */
    public int updates;

    public static void c0(int id, String line, d20 values, pk0 picker, rk0 page) {
        values.values.put(id, line);
        picker.dismiss();
        page.updates++;
    }
}
