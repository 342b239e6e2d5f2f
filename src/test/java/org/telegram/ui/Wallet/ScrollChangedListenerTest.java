/*
 * Checks that ScrollChangedListener, called as the view tree observer would call it on a scroll,
 * dismisses shown popups. Selector 2 closes a WordField's suggestion popup. Selector 1 closes an
 * ActionsFragment's options popup and clears its popupShown flag.
 */
package org.telegram.ui.Wallet;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollChangedListenerTest {
    /** Scrolling hides a word's suggestion popup and the actions screen's options popup. */
    @Test
    public void scrollingHidesTheShownPopups() {
        // A real activity with a content view attaches the field to a window, and showAsDropDown
        // needs that window for the popups to be showing.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        WordField field = new WordField(activity);
        root.addView(field);
        field.popup = new PopupWindow(new View(activity), 10, 10);
        field.popup.showAsDropDown(field);
        ActionsFragment fragment = new ActionsFragment();
        fragment.popup = new PopupWindow(new View(activity), 10, 10);
        fragment.popup.showAsDropDown(field);
        // popupShown is set by hand because the fragment itself is never shown; the listener is
        // expected to clear it.
        fragment.popupShown = true;

        // As the view tree observer tells its scroll listeners.
        new ScrollChangedListener(field, 2).onScrollChanged();
        new ScrollChangedListener(fragment, 1).onScrollChanged();
        assertFalse(field.popup.isShowing());
        assertFalse(fragment.popup.isShowing());
        assertFalse(fragment.popupShown);
    }
}
