package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** The screen a channel is joined from (a preview of the channel with a join button). */
public class y0_2 extends BaseFragment {
    public y0_2(Bundle args) {
        super(args);
    }
}
