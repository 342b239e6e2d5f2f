package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The chats list, the app's first screen. */
public class ex extends BaseFragment {
}
