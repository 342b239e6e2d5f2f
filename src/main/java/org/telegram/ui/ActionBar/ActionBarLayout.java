/*
 * Keeps a stack of screens in fragmentsStack, whose last element is the visible one, and drives
 * their lifecycle calls. presentFragment creates the new screen, adds it, shows it, pauses the
 * previous screen and resumes the new one. closeLastFragment does the reverse: it destroys the top
 * screen and shows and resumes the one below. show rebuilds the layout's single child each time,
 * as a column of the screen's action bar over its content, so at most one screen's views are
 * attached at a time.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Hosts the stack of screens: shows the top one under its action bar and pauses the one below. */
public class ActionBarLayout extends FrameLayout implements ParentLayout {
    /** The layout sits under the status bar (screens add no top inset), and it is shown as a sheet. */
    public boolean ignoresStatusBar, isSheet;

    private final Activity parentActivity;
    /**
     * getFragmentStack returns this same list, so callers that edit it skip the onPause, onResume
     * and destroy calls made here.
     */
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
        setBackgroundColor(Theme.getColor(Theme.keyWindowBackground));
    }

    /** The view popups and dims over the screens are added to: the layout itself. */
    public FrameLayout getOverlayContainerView() {
        return this;
    }

    public Activity getParentActivity() {
        return parentActivity;
    }

    public BaseFragment getLastFragment() {
        return fragmentsStack.isEmpty() ? null : fragmentsStack.get(fragmentsStack.size() - 1);
    }

    public java.util.List<BaseFragment> getFragmentStack() {
        return fragmentsStack;
    }

    /** Takes a screen out of the stack, below the top one or the top one itself, and destroys it. */
    public void removeFragmentFromStack(BaseFragment fragment, boolean immediate) {
        // Removing the top screen must also show and resume the one below, so it goes through
        // closeLastFragment. A lower screen is only destroyed, and nothing on screen changes.
        if (fragment == getLastFragment()) {
            closeLastFragment();
            return;
        }
        // remove returns false for a screen not in the stack, so an unknown screen is never
        // destroyed.
        if (fragmentsStack.remove(fragment)) {
            fragment.onFragmentDestroy();
            fragment.clearViews();
        }
    }
    public boolean presentFragment(BaseFragment fragment) {
        if (fragment == null || fragmentsStack.contains(fragment)) {
            return false;
        }
        // The layout is set before onFragmentCreate so the screen can reach it while creating. It
        // is cleared again if the screen refuses, which leaves the stack untouched.
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            fragment.parentLayout = null;
            return false;
        }
        BaseFragment previous = getLastFragment();
        fragmentsStack.add(fragment);
        show(fragment);
        if (previous != null) {
            previous.onPause();
        }
        fragment.onResume();
        // A null result means there is no custom animation, so the end is reported at once.
        // Otherwise the passed callback reports it when the animation finishes.
        if (fragment.onCustomTransitionAnimation(true, () -> fragment.onTransitionAnimationEnd(true, false)) == null) {
            fragment.onTransitionAnimationEnd(true, false);
        }
        return true;
    }

    /** Closes the top screen and shows the one below it again. */
    public void closeLastFragment() {
        BaseFragment last = getLastFragment();
        if (last == null) {
            return;
        }
        // The screen is removed first so that getLastFragment below returns the screen under it.
        fragmentsStack.remove(last);
        last.onPause();
        last.onFragmentDestroy();
        last.clearViews();
        BaseFragment previous = getLastFragment();
        if (previous != null) {
            show(previous);
            previous.onResume();
        }
    }

    private void show(BaseFragment fragment) {
        // Every change rebuilds the column, which drops the previous screen's views from this
        // layout.
        removeAllViews();
        LinearLayout screen = new LinearLayout(getContext());
        screen.setOrientation(LinearLayout.VERTICAL);
        View content = fragment.createViewIfNeeded(parentActivity);
        if (fragment.actionBar != null && fragment.actionBar.addToContainer) {
            // A view can have only one parent. A screen shown again after the one above closes
            // still has its bar and content inside the old column, and addView would throw.
            detach(fragment.actionBar);
            screen.addView(fragment.actionBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight()));
        }
        if (content != null) {
            detach(content);
            // A height of 0 with weight 1 gives the content all the height left under the 56dp
            // bar.
            screen.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean onBackPressed() {
        BaseFragment last = getLastFragment();
        // A screen that returns false handled back itself, so the press counts as consumed. An
        // empty stack returns false.
        if (last == null || !last.onBackPressed(false)) {
            return last != null;
        }
        if (fragmentsStack.size() > 1) {
            closeLastFragment();
            return true;
        }
        // On the last screen the press is left unconsumed, so the caller handles it.
        return false;
    }

    public void onResume() {
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onResume();
        }
    }

    public void onPause() {
        BaseFragment last = getLastFragment();
        if (last != null) {
            last.onPause();
        }
    }
}
