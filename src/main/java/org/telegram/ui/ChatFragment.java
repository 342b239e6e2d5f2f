package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** A chat screen. */
public class ChatFragment extends BaseFragment {
}
