package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The screen listing an account's sticker sets. */
public class StickersActivity extends BaseFragment {
}
