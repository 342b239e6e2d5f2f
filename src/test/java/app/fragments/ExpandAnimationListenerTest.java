/*
 * Ends ExpandAnimationListener directly and checks what it leaves on the sheet, with 300 as the
 * start offset and 80 as the last argument. In the expand case, animating is cleared, the
 * container is held 24dp above the top, and the leftover swipe offset is zeroed. The header pieces
 * follow expandProgress 0.25, and the bar ends hidden. In the collapse case, collapsed is set, the
 * offsets sit 24dp above 300, and the bar shows fully.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBar;

/** The web sheet's expand/collapse end: offsets reset 24dp above, the headers follow the progress. */
@RunWith(RobolectricTestRunner.class)
public class ExpandAnimationListenerTest {

    @Test
    public void expandingParksTheContainerAboveTheTopAndHidesTheBar() {
        ExpandableSheet sheet = new ExpandableSheet(RuntimeEnvironment.getApplication());
        // animating is set so the test can see the end listener clear it.
        sheet.animating = true;
        sheet.expandProgress = 0.25f;
        // A leftover swipe offset of 50, which the expand end must reset to 0.
        sheet.swipeContainer.setSwipeOffsetY(50);
        new ExpandAnimationListener(sheet, true, 300f, 80f).onAnimationEnd(null);

        assertFalse(sheet.animating);
        assertEquals(-AndroidUtilities.dp(24), sheet.swipeContainer.forceOffsetY, 0.01f);
        assertEquals(0f, sheet.swipeContainer.swipeOffsetY, 0.01f);
        assertEquals(0.25f, sheet.headerProgress, 0.001f);
        // The bar's alpha is 1 − 0.25 = 0.75 and it moves up by a quarter of the action bar
        // height, yet it ends GONE.
        assertEquals(0.75f, sheet.headerBar.getAlpha(), 0.001f);
        assertEquals(-ActionBar.getCurrentActionBarHeight() * 0.25f, sheet.headerBar.getTranslationY(), 0.01f);
        assertEquals(View.GONE, sheet.headerBar.getVisibility());
        assertEquals(0.25f, sheet.miniHeader.getAlpha(), 0.001f);
        // 60 matches 80 × (1 − 0.25), the last constructor value scaled by the remaining progress.
        assertEquals(60f, sheet.swipeContainer.getTranslationX(), 0.01f);
    }

    @Test
    public void aFinishedCollapseShowsTheBarAgainBelowTheStartOffset() {
        ExpandableSheet sheet = new ExpandableSheet(RuntimeEnvironment.getApplication());
        sheet.expandProgress = 1f;
        // A collapse that finishes from expandProgress 1.
        new ExpandAnimationListener(sheet, false, 300f, 80f).onAnimationEnd(null);

        assertTrue(sheet.collapsed);
        // Both the forced offset and the top bar offset sit at 300 less 24dp.
        assertEquals(300f - AndroidUtilities.dp(24), sheet.swipeContainer.forceOffsetY, 0.01f);
        assertEquals(300f - AndroidUtilities.dp(24), sheet.swipeContainer.topActionBarOffsetY, 0.01f);
        assertEquals(0f, sheet.headerProgress, 0.001f);
        assertEquals(1f, sheet.headerBar.getAlpha(), 0.001f);
        assertEquals(0f, sheet.miniHeader.getAlpha(), 0.001f);
        // No horizontal shift and no mini header once collapsed.
        assertEquals(0f, sheet.swipeContainer.getTranslationX(), 0.01f);
    }
}
