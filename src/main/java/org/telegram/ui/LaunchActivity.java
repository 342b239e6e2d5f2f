package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;

/** The launcher activity: hosts the stack of screens and takes the intents that open the app. */
public class LaunchActivity extends Activity {

    public static LaunchActivity instance;
    /** A key of the launch state (read by request results, not set here). */
    public static String z1;

    public ActionBarLayout actionBarLayout;
    /** Screens that need dark system bars while shown register here. */
    public final DarkBarsRequests darkBarsRequests = new DarkBarsRequests(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationLoader.postInitApplication();
        super.onCreate(savedInstanceState);
        instance = this;
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** The services' notifications open the app on the account of their task. */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int account = intent.getIntExtra("currentAccount", -1);
        if (account >= 0 && account < AccountRegistry.MAX_ACCOUNT_COUNT) {
            AccountRegistry.selectedAccount = account;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationLoader.appPaused = false;
        actionBarLayout.onResume();
        new app.pages.SwitchTask(28).run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationLoader.appPaused = true;
        actionBarLayout.onPause();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!actionBarLayout.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public boolean presentFragment(BaseFragment fragment) {
        return actionBarLayout.presentFragment(fragment);
    }

    public static BaseFragment getLastFragment() {
        return instance == null ? null : instance.actionBarLayout.getLastFragment();
    }

    /** The top screen, if it is still attached to a live activity. */
    public static BaseFragment getSafeLastFragment() {
        BaseFragment fragment = getLastFragment();
        if (fragment == null || fragment.isFinished || fragment.getParentActivity() == null) {
            return null;
        }
        return fragment;
    }

    /** Tells the user the device storage is full; kind 1 is a failed file write. */
    public static void showStorageAlert(int kind) {
        org.telegram.messenger.AndroidUtilities.runOnUIThread(() -> {
            BaseFragment fragment = getSafeLastFragment();
            if (fragment != null) {
                new org.telegram.ui.ActionBar.AlertDialog.Builder(fragment.getParentActivity())
                    .setTitle(org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.StorageFullTitle))
                    .setMessage(org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.StorageFullText))
                    .setPositiveButton(org.telegram.messenger.LocaleController.getString(com.rovegram.messenger.R.string.OK), null)
                    .show();
            }
        });
    }
}
