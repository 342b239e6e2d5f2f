package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** Shows the sticker sets attached to a photo or video. */
public class AttachedStickersFragment extends BaseFragment {
}
