/*
 * Exercises the button-row block view inside a PageEditorLayout hosted by a Robolectric activity.
 * setUp builds two dynamic proxies and then loads a single empty pageBlockButtonRow. The
 * PageActions stub keeps the PageButtonEditor handed to showButtonMenu, and the Delegate stub
 * counts onContentChanged calls. Tests add buttons straight into the row's list, read the bound
 * view back as the editor's first child, and drive it with raw measure calls and touch events.
 */
package app.cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;

@RunWith(RobolectricTestRunner.class)
public class PageButtonRowTest {

    private PageEditorLayout editor;
    private TL_iv.pageBlockButtonRow row;
    private PageButtonEditor shownEditor;
    private int contentChanges;

    @Before
    public void setUp() {
        PageActions actions = (PageActions) Proxy.newProxyInstance(PageActions.class.getClassLoader(),
                new Class<?>[] {PageActions.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showButtonMenu")) {
                        shownEditor = (PageButtonEditor) args[0];
                    }
                    // A proxy that returns null for a primitive return type throws, so boolean
                    // methods answer false and everything else gets null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new PageEditorLayout(activity, 0, null, actions);
        editor.delegate = (PageEditorLayout.Delegate) Proxy.newProxyInstance(PageEditorLayout.Delegate.class.getClassLoader(),
                new Class<?>[] {PageEditorLayout.Delegate.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onContentChanged")) {
                        contentChanges++;
                    }
                    return null;
                });
        activity.setContentView(editor);
        row = new TL_iv.pageBlockButtonRow();
        editor.setBlocks(new ArrayList<>(Collections.singletonList(row)));
    }

    /**
     * Buttons go straight into the model list, each with plain text and a URL type, so
     * adapter.rebuild(false) is called to bring the view in line with the new count.
     */
    private void addButtons(String... labels) {
        for (String label : labels) {
            TL_keyboard.PageButton button = new TL_keyboard.PageButton();
            button.text = new TL_iv.textPlain(label);
            button.type = new TL_keyboard.TL_inlineButtonTypeUrl();
            row.buttons.add(button);
        }
        editor.adapter.rebuild(false);
    }

    private PageButtonRow rowView() {
        return (PageButtonRow) editor.getChildAt(0);
    }

    /**
     * Hands one event at (1,1) to onTouchEvent without dispatching through parents; down time and
     * event time are both now, so a DOWN followed at once by UP reads as a quick tap.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void showsTitleOnlyWhenEmptyAndHidesAddButtonAtEight() {
        // An empty row shows only its title; the scroll area and the add button stay gone.
        PageButtonRow view = rowView();
        assertEquals(View.VISIBLE, view.titleView.getVisibility());
        assertEquals(View.GONE, view.scrollView.getVisibility());
        assertEquals(View.GONE, view.addButton.getVisibility());

        addButtons("a", "b", "c");
        view = rowView();
        assertEquals(View.GONE, view.titleView.getVisibility());
        assertEquals(View.VISIBLE, view.addButton.getVisibility());
        assertEquals(3, view.buttonViews.size());

        // Five more make eight buttons, the count at which the add button is expected to be
        // hidden.
        addButtons("d", "e", "f", "g", "h");
        assertEquals(View.GONE, rowView().addButton.getVisibility());
    }

    @Test
    public void widthIsSharedWhenButtonsFitAndShrunkWhenNot() {
        addButtons("A", "B", "C");
        PageButtonRow view = rowView();
        int width = AndroidUtilities.dp(400);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Usable width is the measured width minus horizontal padding, 45dp and two 7dp amounts.
        // Three short labels share it, each within one pixel of usable / 3, and the widths must
        // add up to usable exactly. A usable width of 1000 px could therefore split as 333, 333
        // and 334.
        int usable = width - view.getPaddingLeft() - view.getPaddingRight() - AndroidUtilities.dp(45) - 2 * AndroidUtilities.dp(7);
        int total = 0;
        for (Object button : view.buttonViews) {
            int w = ((InlineButtonView) button).drawable.width;
            total += w;
            assertTrue(Math.abs(w - usable / 3) <= 1);
        }
        assertEquals(usable, total);
        assertEquals(width, view.getMeasuredWidth());

        // Three long labels bring the row to six buttons; at 200dp each width must stay between
        // max(34dp, minimum width) and max(34dp, preferred width).
        addButtons("a very long label that does not fit", "another very long label here", "and a third long label");
        view = rowView();
        int narrow = AndroidUtilities.dp(200);
        view.measure(View.MeasureSpec.makeMeasureSpec(narrow, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        for (Object button : view.buttonViews) {
            InlineButtonView b = (InlineButtonView) button;
            assertTrue(b.drawable.width >= Math.max(AndroidUtilities.dp(34), b.drawable.getMinWidth()));
            assertTrue(b.drawable.width <= Math.max(AndroidUtilities.dp(34), b.drawable.getPreferredWidth()));
        }
    }

    @Test
    public void tapCyclesStyleAndLongPressOpensTheButtonEditor() {
        addButtons("Go");
        // Each tap moves the style one step through primary, danger, success and then none; at
        // none the style object remains but all three flags read false.
        String[] expected = {"primary", "danger", "success", "none"};
        for (String style : expected) {
            View button = (View) rowView().buttonViews.get(0);
            touch(button, MotionEvent.ACTION_DOWN);
            touch(button, MotionEvent.ACTION_UP);
            TL_keyboard.RichButtonStyle s = row.buttons.get(0).style;
            assertEquals("primary".equals(style), s.bg_primary);
            assertEquals("danger".equals(style), s.bg_danger);
            assertEquals("success".equals(style), s.bg_success);
        }
        // Both counts reach four without idling the looper, so a style tap commits its undo step
        // at once rather than waiting like typing.
        assertEquals(4, contentChanges);
        assertEquals(4, editor.editHistory.undoStack.size());

        InlineButtonView button = (InlineButtonView) rowView().buttonViews.get(0);
        touch(button, MotionEvent.ACTION_DOWN);
        // Advancing the main looper by the long-press timeout runs the pending long press, which
        // must open the editor for button index 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        assertNotNull(shownEditor);
        assertEquals(0, shownEditor.buttonIndex);
        touch(button, MotionEvent.ACTION_UP);
        // The UP that ends the long press must not count as a tap, since a fifth tap would have
        // set primary; the pressed flag must also be cleared.
        assertTrue(row.buttons.get(0).style != null && !row.buttons.get(0).style.bg_primary);
        assertFalse(button.pressedDown);
    }
}
