package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AccountRegistry;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;

/** A screen in the LaunchActivity's stack: created, shown, paused and destroyed by its ActionBarLayout. */
public abstract class BaseFragment {

    public int currentAccount = AccountRegistry.selectedAccount;
    public Bundle arguments;
    public View fragmentView;
    public ActionBar actionBar;
    public ActionBarLayout parentLayout;
    public Dialog visibleDialog;
    public boolean isFinished;
    public boolean isPaused = true;
    protected int classGuid;

    private static int lastClassGuid;

    public BaseFragment() {
        classGuid = ++lastClassGuid;
    }

    public BaseFragment(Bundle args) {
        this();
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public void onFragmentDestroy() {
        isFinished = true;
        if (actionBar != null) {
            actionBar.setEnabled(false);
        }
        ConnectionsManager.getInstance(currentAccount).cancelRequestsForGuid(classGuid);
    }

    public View createView(Context context) {
        return null;
    }

    public ActionBar createActionBar(Context context) {
        return new ActionBar(context);
    }

    /** Makes the action bar and the content view, once, for the layout that shows this screen. */
    View createViewIfNeeded(Context context) {
        if (fragmentView == null) {
            actionBar = createActionBar(context);
            fragmentView = createView(context);
        }
        return fragmentView;
    }

    public void clearViews() {
        if (fragmentView != null && fragmentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragmentView.getParent()).removeView(fragmentView);
        }
        fragmentView = null;
        if (actionBar != null && actionBar.getParent() instanceof ViewGroup) {
            ((ViewGroup) actionBar.getParent()).removeView(actionBar);
        }
        actionBar = null;
        parentLayout = null;
    }

    public void onResume() {
        isPaused = false;
    }

    public void onPause() {
        isPaused = true;
        if (visibleDialog != null && visibleDialog.isShowing() && dismissDialogOnPause(visibleDialog)) {
            visibleDialog.dismiss();
            visibleDialog = null;
        }
    }

    public boolean dismissDialogOnPause(Dialog dialog) {
        return true;
    }

    public void dismissCurrentDialog() {
        if (visibleDialog != null) {
            visibleDialog.dismiss();
            visibleDialog = null;
        }
    }

    public boolean onBackPressed(boolean fromSlide) {
        return true;
    }

    public boolean canBeginSlide() {
        return true;
    }

    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
    }

    /**
     * The screen's own open (isOpen) or close animation, which runs callback when it ends; null
     * for none (the layout then ends the transition at once). The screen starts the set itself.
     */
    public android.animation.AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        return null;
    }

    /** Whether a swipe starting with event may close the screen. */
    public boolean isSwipeBackEnabled(android.view.MotionEvent event) {
        return true;
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResultFragment(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void onThemeColorsChanged() {
    }

    public void saveSelfArgs(Bundle args) {
    }

    public void restoreSelfArgs(Bundle args) {
    }

    public boolean isSupportEdgeToEdge() {
        return false;
    }

    public boolean drawEdgeNavigationBar() {
        return false;
    }

    public boolean isLightStatusBar() {
        return false;
    }

    public int getNavigationBarColor() {
        return Theme.getColor(Theme.keyWindowBackground);
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    /** Shows the screen as a sheet over this one; the layout has no sheets, so it is pushed as a screen. */
    public boolean showAsSheet(BaseFragment fragment, SheetParams params) {
        return presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeLastFragment();
        }
    }

    public Dialog getVisibleDialog() {
        return visibleDialog;
    }

    public Dialog showDialog(Dialog dialog) {
        if (dialog == null || getParentActivity() == null || getParentActivity().isFinishing()) {
            return null;
        }
        dismissCurrentDialog();
        visibleDialog = dialog;
        dialog.setOnDismissListener(d -> {
            if (visibleDialog == d) {
                visibleDialog = null;
            }
        });
        dialog.show();
        return dialog;
    }

    public Dialog showDialog(Dialog dialog, Dialog.OnDismissListener onDismissListener) {
        Dialog shown = showDialog(dialog);
        if (shown != null && onDismissListener != null) {
            shown.setOnDismissListener(d -> {
                if (visibleDialog == d) {
                    visibleDialog = null;
                }
                onDismissListener.onDismiss(d);
            });
        }
        return shown;
    }

    /** The screen's own palette; null means the app theme. */
    public ActionBarHost resourceProvider;

    public ActionBarHost getResourceProvider() {
        return resourceProvider;
    }

    public int getThemedColor(int key) {
        return Theme.getColor(key, getResourceProvider());
    }

    /** The screen draws its own background (the layout paints none behind it). */
    public boolean hasOwnBackground;

    public void setHasOwnBackground(boolean value) {
        hasOwnBackground = value;
    }

    /** Where this screen's bulletins go; null for the default place. */
    public org.telegram.ui.Components.Bulletin.Delegate bulletinDelegate;

    public void setBulletinDelegate(org.telegram.ui.Components.Bulletin.Delegate delegate) {
        bulletinDelegate = delegate;
    }

    public app.adapter.StoryViewer storyViewer;

    /** The screen's story viewer, made on first use. */
    public app.adapter.StoryViewer getOrCreateStoryViewer() {
        if (storyViewer == null) {
            storyViewer = new app.adapter.StoryViewer();
        }
        return storyViewer;
    }

    public Activity getParentActivity() {
        return parentLayout != null ? parentLayout.getParentActivity() : null;
    }

    /** Starts an activity for a result through the hosting activity; the result comes back to it. */
    public void startActivityForResult(android.content.Intent intent, int requestCode) {
        Activity activity = getParentActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public Context getContext() {
        return getParentActivity();
    }

    public ActionBarLayout getParentLayout() {
        return parentLayout;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public int getCurrentAccount() {
        return currentAccount;
    }

    public int getClassGuid() {
        return classGuid;
    }

    public AccountRegistry getUserConfig() {
        return AccountRegistry.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public org.telegram.messenger.ContactsManager getContactsController() {
        return org.telegram.messenger.ContactsManager.getInstance(currentAccount);
    }

    /** Takes this screen off its stack without the closing animation. */
    public void removeSelfFromStack() {
        if (parentLayout != null) {
            parentLayout.removeFragmentFromStack(this, true);
        }
    }

    public MessagesController getMessagesController() {
        return MessagesController.getInstance(currentAccount);
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public org.telegram.messenger.NotificationsController getNotificationsController() {
        return org.telegram.messenger.NotificationsController.getInstance(currentAccount);
    }

    /** Closes this fragment when it is shown as a preview. */
    public void finishPreviewFragment() {
        finishFragment();
    }
}
