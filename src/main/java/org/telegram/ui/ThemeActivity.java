package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The theme settings screen: its list and the row of the brightness info text. */
public class ThemeActivity extends BaseFragment {
    public v4.y0_2 listView;
    public int brightnessInfoRow = -1;
}
