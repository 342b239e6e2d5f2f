/*
 * Uses a ProfileScreen inside a LaunchActivity to test two listener classes.
 * KeyboardDialogListener brings the offset animator back to 0 on a visibility change only while
 * the screen is not expanded. It returns FALSE from onVoid and dismisses the shown sheet from its
 * dialog click. ScrollAlphaUpdater in mode 0 copies an int animator's value into the web view's
 * scroll position and skips the update when there is no web view. In mode 1 it copies a float
 * animator's value into the shadow's alpha.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.LaunchActivity;

/** The profile web screen's listeners: offset reset, dialog dismissal, keyboard test, scroll and shadow animators. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreenHelpersTest {

    @Test
    public void visibilityResetsTheOffsetUnlessExpandedAndTheDialogButtonClosesTheSheet() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ProfileScreen screen = new ProfileScreen(activity);
        KeyboardDialogListener listener = new KeyboardDialogListener(screen);
        // A starting offset of 120, so that a reset to 0 can be seen.
        screen.offsetAnimator.setValue(120f);
        screen.expanded = true;
        listener.onVisibilityChanged(true);
        // One second of looper time lets any offset animation finish before the value is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(120f, screen.offsetAnimator.value, 0.01f);
        screen.expanded = false;
        listener.onVisibilityChanged(false);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(0f, screen.offsetAnimator.value, 0.01f);

        assertEquals(Boolean.FALSE, listener.onVoid(null));
        screen.sheet.show();
        // The dialog click, with a null dialog and index 0, must close the sheet shown just
        // before.
        listener.onClick(null, 0);
        assertFalse(screen.sheet.isShowing());
    }

    @Test
    public void theAnimatorsDriveTheWebScrollAndTheShadow() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ProfileScreen screen = new ProfileScreen(activity);
        ValueAnimator scroll = ValueAnimator.ofInt(0, 40);
        // A null interpolator makes ValueAnimator linear, so fractions map straight onto 0..40.
        scroll.setInterpolator(null);
        scroll.addUpdateListener(new ScrollAlphaUpdater(screen, 0));
        // Fraction 1 with no web view must pass without failing; the next line confirms there was
        // none.
        scroll.setCurrentFraction(1f);
        assertTrue("no web view: nothing to scroll", screen.webContainer.getWebView() == null);
        screen.webContainer.setWebView(new WebView(activity));
        scroll.setCurrentFraction(0.5f);
        // Half of 40 gives a scroll of 20 pixels.
        assertEquals(20, screen.webContainer.getWebView().getScrollY());

        ValueAnimator shadow = ValueAnimator.ofFloat(0f, 1f);
        shadow.setInterpolator(null);
        shadow.addUpdateListener(new ScrollAlphaUpdater(screen, 1));
        shadow.setCurrentFraction(0.25f);
        // A linear 0..1 animator at fraction 0.25 sets the shadow alpha to 0.25.
        assertEquals(0.25f, screen.shadowView.getAlpha(), 0.01f);
    }
}
