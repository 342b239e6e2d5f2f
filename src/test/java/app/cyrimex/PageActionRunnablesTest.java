/*
 * Tests two runnable dispatchers of the cyrimex page editor. ActionRunnable takes an integer that
 * selects an action on a PageMediaHost; MenuActionRunnable runs a block menu action against a
 * PageEditorLayout. Dynamic proxies that return null for every call fill the PageActions and
 * Delegate interfaces, so the editor can be built with one paragraph block.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.tgnet.tl.TL_iv;

@RunWith(RobolectricTestRunner.class)
public class PageActionRunnablesTest {

    @Test
    public void modeViewsHideOnlyWhenNoLongerCurrentAndTheCallbackCompletesOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageMediaHost host = new PageMediaHost();
        host.firstModeView = new View(activity);
        host.secondModeView = new View(activity);
        host.currentMode = 0;
        // With currentMode 0, action 1 leaves firstModeView visible, while action 2 hides
        // secondModeView.
        new ActionRunnable(host, 1).run();
        assertEquals(View.VISIBLE, host.firstModeView.getVisibility());
        new ActionRunnable(host, 2).run();
        assertEquals(View.GONE, host.secondModeView.getVisibility());
        host.currentMode = 1;
        // After currentMode becomes 1, action 0 leaves secondModeView visible.
        new ActionRunnable(host, 0).run();
        assertEquals(View.VISIBLE, host.secondModeView.getVisibility());

        ArrayList<Boolean> results = new ArrayList<>();
        // The results list records every value passed to the pending callback, so the test can
        // count how many times it runs.
        host.pendingCallback = results::add;
        // Action 5 sets offset to Integer.MAX_VALUE - 1. Action 6 then calls the callback exactly
        // once with false, clears it, sets offset back to 0 and turns off offsetAnimated.
        new ActionRunnable(host, 5).run();
        assertEquals(Integer.MAX_VALUE - 1, host.offset);
        new ActionRunnable(host, 6).run();
        assertEquals(Arrays.asList(false), results);
        assertNull(host.pendingCallback);
        assertEquals(0, host.offset);
        assertFalse(host.offsetAnimated);
    }

    @Test
    public void blockMenuDeletesTheBlockOnlyWhenConfirmed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageActions actions = (PageActions) Proxy.newProxyInstance(PageActions.class.getClassLoader(),
                new Class<?>[] {PageActions.class}, (proxy, method, args) -> null);
        PageEditorLayout editor = new PageEditorLayout(activity, 0, null, actions);
        editor.delegate = (PageEditorLayout.Delegate) Proxy.newProxyInstance(PageEditorLayout.Delegate.class.getClassLoader(),
                new Class<?>[] {PageEditorLayout.Delegate.class}, (proxy, method, args) -> null);
        TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
        paragraph.text = new TL_iv.textPlain("todo");
        editor.setBlocks(new ArrayList<>(Arrays.asList(paragraph)));
        // The menu delegate targets the editor's only block.
        BlockMenuDelegate menu = new BlockMenuDelegate(editor, editor.blocks.get(0), -1);

        // Action 0 opens a dialog; cancelling it must leave the block in place.
        new MenuActionRunnable(activity, null, menu, false, 0).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.cancel();
        assertEquals(1, editor.blocks.size());

        new MenuActionRunnable(activity, null, menu, false, 1).run();
        ArrayList<View> found = new ArrayList<>();
        // Clicks the last view whose text contains "Delete" in the newest dialog. The looper is
        // then drained so that the deletion, which runs after the click, takes effect before the
        // block count is checked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "Delete", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, editor.blocks.size());
    }
}
