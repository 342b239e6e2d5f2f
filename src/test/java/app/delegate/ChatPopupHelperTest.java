/*
 * Robolectric tests for ChatPopupHelper, which each test builds in a different role through its
 * constructor or its fields. The roles covered are a flip-card corner projector, a list dialog
 * builder, a single-dialog slot, a command suggestion popup, a map action queue, a service error
 * panel and an uploader factory. Generic fields such as container, secondary, menuLayout,
 * scrollView, dialog, primary and selected hold different objects in each role, so every test
 * casts them to what that role stores there. The tests that need a fragment share one helper that
 * builds it inside a fresh activity.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.cyrimex.PageTextBlockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarLayout;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.ContentDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckRowCell;
import org.telegram.ui.Components.PlayerController;

@RunWith(RobolectricTestRunner.class)
public class ChatPopupHelperTest {

    /**
     * Tolerance for comparing projected corner coordinates, which are floats.
     */
    private static final float EPS = 0.01f;

    @Test
    public void flipCornersAtRestFaceTheCameraAsACenteredRectangle() {
        ChatPopupHelper helper = new ChatPopupHelper();
        // Eight floats receive four x,y corner pairs: pairs 0 and 1 are the top edge, pairs 2 and
        // 3 the bottom edge, as the row checks below show.
        float[] out = new float[8];
        // Arguments are a 1000 by 800 screen, no tilt, no turn and no flip; the centre x is then
        // 1000 / 2 = 500.
        helper.computeFlipCorners(1000, 800, 0f, 0f, false, out);
        // Top near/far share a row, bottom far/near another; left and right columns line up.
        assertEquals(out[1], out[3], EPS);
        assertEquals(out[5], out[7], EPS);
        assertEquals(out[0], out[6], EPS);
        assertEquals(out[2], out[4], EPS);
        // Centred on the screen's middle column, about half the width wide, top above bottom in
        // clip space (larger y).
        assertEquals(500f, (out[0] + out[2]) / 2f, EPS);
        // The top edge is about 497 units wide, within 1, on a 1000-wide screen.
        assertEquals(497f, out[2] - out[0], 1f);
        assertTrue(out[1] > out[5]);
    }

    @Test
    public void flipCornersFollowFlipTurnAndTilt() {
        ChatPopupHelper helper = new ChatPopupHelper();
        float[] plain = new float[8];
        float[] flipped = new float[8];
        helper.computeFlipCorners(1000, 800, 0f, 0f, false, plain);
        helper.computeFlipCorners(1000, 800, 0f, 0f, true, flipped);
        // Flipping swaps the near and far sides: the first corner moves to the other half.
        assertTrue(plain[0] < 500f);
        assertTrue(flipped[0] > 500f);
        assertEquals(plain[1], flipped[1], 1f);

        // Turned a quarter about Y the card is seen edge-on: a thin band in the middle.
        float[] edgeOn = new float[8];
        // A turn of -90 degrees puts all four x values within 15 of 500.
        helper.computeFlipCorners(1000, 800, 0f, -90f, false, edgeOn);
        for (int i = 0; i < 8; i += 2) {
            assertEquals(500f, edgeOn[i], 15f);
        }

        // Tilted about X the lower edge comes nearer and looks wider than the upper one.
        float[] tilted = new float[8];
        helper.computeFlipCorners(1000, 800, 20f, 0f, false, tilted);
        // With a 20 degree tilt the bottom edge (out[4] minus out[6]) is wider than the top edge
        // (out[2] minus out[0]).
        assertTrue(tilted[4] - tilted[6] > tilted[2] - tilted[0]);
    }

    /**
     * Builds a fragment whose parentLayout is an ActionBarLayout in a fresh activity; the dialog
     * test later reads the dialog the fragment records as visible.
     */
    private static BaseFragment fragment() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        BaseFragment fragment = new BaseFragment() {
        };
        fragment.parentLayout = layout;
        return fragment;
    }

    @Test
    public void listDialogBuilderFillsRowsButtonsAndShows() {
        BaseFragment fragment = fragment();
        // The list role takes a title and a fragment; showMenu later uses both.
        ChatPopupHelper list = new ChatPopupHelper("Pick", fragment);
        list.addSubtitle("Title", "value");
        CheckRowCell check = list.addCheckRow("Option", true);
        TextView label = list.addLabel("Note");
        boolean[] ran = {false};
        TextView button = list.addButton("Done", false, () -> ran[0] = true);

        LinearLayout rows = (LinearLayout) list.container;
        LinearLayout outer = (LinearLayout) list.secondary;
        // The subtitle, the check row and the label go into the scrolling rows, so the label is
        // the third child. The button goes into the outer layout, below the scroll view.
        assertEquals(3, rows.getChildCount());
        assertSame(label, rows.getChildAt(2));
        assertSame(list.scrollView, outer.getChildAt(0));
        assertSame(button, outer.getChildAt(1));
        assertTrue(check.checkBox.isChecked());
        // A click anywhere on the row flips its check box from true to false.
        check.performClick();
        assertFalse(check.checkBox.isChecked());
        button.performClick();
        assertTrue(ran[0]);

        // Showing puts a ContentDialog into menuLayout, shows it, makes it the fragment's
        // visibleDialog and gives it the title "Pick" and the outer layout as its custom view.
        list.showMenu();
        ContentDialog dialog = (ContentDialog) list.menuLayout;
        assertTrue(dialog.isShowing());
        assertSame(dialog, fragment.visibleDialog);
        assertEquals("Pick", dialog.title);
        assertSame(outer, dialog.customView);
    }

    @Test
    public void limitHeightCapsOnlyTallContentAtHalfTheDisplay() {
        // The display height is set to 400, so half of it is 200.
        AndroidUtilities.displaySize.set(1080, 400);
        BaseFragment fragment = fragment();
        ChatPopupHelper shortList = new ChatPopupHelper("Short", fragment);
        shortList.addLabel("one");
        ScrollView shortScroll = (ScrollView) shortList.scrollView;
        Object before = shortScroll.getLayoutParams();
        shortList.limitHeight();
        // A single short label leaves the scroll view's layout params untouched, as the same
        // object.
        assertSame(before, shortScroll.getLayoutParams());

        ChatPopupHelper longList = new ChatPopupHelper("Long", fragment);
        for (int i = 0; i < 30; i++) {
            longList.addLabel("row " + i);
        }
        longList.limitHeight();
        // Thirty labels are taller than the cap, so the scroll view gets a height of 400 / 2 =
        // 200.
        assertEquals(200, ((ScrollView) longList.scrollView).getLayoutParams().height);
    }

    @Test
    public void dialogSlotKeepsOnlyTheNewestDialogOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatPopupHelper slot = new ChatPopupHelper(0);
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        slot.showDialog(first);
        assertTrue(first.isShowing());
        slot.showDialog(second);
        // The first dialog is checked only after the main looper has run, so a dismissal posted to
        // it is counted.
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        assertSame(second, slot.dialog);
    }

    @Test
    public void commandPopupFollowsTheCommandsInTheText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PageTextBlockView block = new PageTextBlockView(activity);
        activity.setContentView(block);
        ShadowLooper.idleMainLooper();
        // The command role gets a factory that makes a PlayerController popup and no other host.
        ChatPopupHelper commands = new ChatPopupHelper(PlayerController::new, null);

        // The text names "/start" twice and "/help" once, inside HTML. The popup shows two rows,
        // one per distinct command, with "/help" second, so rows follow the order of first
        // appearance.
        commands.updatePopup(block, "<p>try /start or /help, again /start</p>");
        PlayerController popup = (PlayerController) commands.container;
        assertTrue(popup.isShowing());
        assertSame(block, commands.selected);
        LinearLayout rows = (LinearLayout) commands.menuLayout;
        assertEquals(2, rows.getChildCount());
        assertEquals("/help", ((TextView) rows.getChildAt(1)).getText().toString());
        assertEquals(Theme.getColor(Theme.keyTextPrimary), ((TextView) rows.getChildAt(1)).getCurrentTextColor());

        // Same view, same commands: the open popup stays as it is.
        commands.updatePopup(block, "/start /help");
        assertSame(popup, commands.container);
        assertSame(rows, commands.menuLayout);

        // Tapping a row puts the command into the text and closes the popup.
        rows.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(block.getEditText().getText().toString().startsWith("/help "));
        assertFalse(popup.isShowing());
        assertNull(commands.container);
        assertNull(commands.selected);

        // Text without commands keeps it closed.
        commands.updatePopup(block, "plain text");
        assertNull(commands.container);
    }

    @Test
    public void mapActionsWaitForTheDelegate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // In the map role, primary holds the activity and selected a list; container is later read
        // as a LinkedList of queued actions.
        ChatPopupHelper maps = new ChatPopupHelper(0);
        maps.primary = activity;
        maps.selected = new java.util.ArrayList<>();
        int[] ran = {0};
        // The listener put into menuLayout stores whatever delegate it receives into secondary.
        a7.c_2 listener = delegate -> maps.secondary = delegate;
        maps.menuLayout = listener;
        // Play services are missing here: the action stays queued and nothing is thrown.
        maps.queueAction(() -> ran[0]++);
        assertEquals(0, ran[0]);
        assertEquals(1, ((java.util.LinkedList<?>) maps.container).size());
        // The delegate-created reset runs the queue; later actions run at once.
        new app.bridge.TaggedDelegate(maps, 0).reset(new app.messaging.MessageHolder(new app.clicks.ClientConfig(), null));
        assertEquals(1, ran[0]);
        maps.queueAction(() -> ran[0]++);
        assertEquals(2, ran[0]);
    }

    @Test
    public void serviceErrorPanelShowsTheMessageWithoutAResolution() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.FrameLayout frame = new android.widget.FrameLayout(activity);
        // The panel is added as the frame's first child; with only the message text inside, it has
        // one child.
        ChatPopupHelper.showServiceError(frame);
        LinearLayout panel = (LinearLayout) frame.getChildAt(0);
        assertEquals(1, panel.getChildCount());
        assertEquals("Google Play services is not supported on this device.", ((TextView) panel.getChildAt(0)).getText().toString());
    }

    @Test
    public void uploaderFactoryTakesEachPartFromItsProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatPopupHelper factory = new ChatPopupHelper(0);
        p5.d backends = new p5.d() { };
        v5.d events = new v5.d() { };
        w5.c_2 guard = new w5.c_2() { };
        v5.c_2 metrics = new v5.c_2() { };
        // An executor that runs each task on the caller's thread.
        java.util.concurrent.Executor executor = Runnable::run;
        // The menuLayout provider returns this scheduler provider itself, and the assertion below
        // expects that same provider object in workScheduler.
        org.telegram.ui.InstanceProvider<Object> scheduler = () -> "scheduler";
        factory.primary = (wc.a_2<Object>) () -> activity;
        factory.secondary = (wc.a_2<Object>) () -> backends;
        factory.container = (wc.a_2<Object>) () -> events;
        factory.menuLayout = (org.telegram.ui.InstanceProvider<Object>) () -> scheduler;
        factory.scrollView = (wc.a_2<Object>) () -> executor;
        factory.dialog = (wc.a_2<Object>) () -> guard;
        factory.selected = (wc.a_2<Object>) () -> metrics;
        // get() asks each of the seven providers for its part and passes the results into the
        // uploader; each part is checked by identity.
        u5.e uploader = (u5.e) factory.get();
        assertSame(activity, uploader.context);
        assertSame(backends, uploader.backendRegistry);
        assertSame(events, uploader.eventStore);
        assertSame(scheduler, uploader.workScheduler);
        assertSame(executor, uploader.executor);
        assertSame(guard, uploader.guard);
        assertSame(metrics, uploader.clientHealthMetricsStore);
        // The wall clock first, then the uptime clock.
        assertEquals(2, uploader.clock.kind);
        assertEquals(1, uploader.uptimeClock.kind);
    }
}
