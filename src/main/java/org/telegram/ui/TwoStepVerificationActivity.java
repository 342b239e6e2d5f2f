package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;

/** The 2FA password screen (asks the password before an owner transfer). */
public class TwoStepVerificationActivity extends BaseFragment {
}
