package org.telegram.ui.Components;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

import org.telegram.messenger.AccountRegistry;
import org.telegram.ui.ActionBar.ActionBarHost;

/** A bottom sheet whose content is a list under a header. */
public abstract class ListBottomSheet extends Dialog {

    public final ActionBarHost resourcesProvider;
    public final int currentAccount = AccountRegistry.selectedAccount;
    public FrameLayout containerView;
    public int backgroundPaddingLeft;

    public ListBottomSheet(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        containerView = new FrameLayout(context);
        setContentView(containerView);
    }

    public abstract CharSequence getTitle();
}
