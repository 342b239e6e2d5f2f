/*
 * Robolectric tests for TaggedDelegate, which takes a different role depending on the object its
 * constructor gets. The roles covered are notification parameters over a Bundle, vCard sheet rows,
 * a DASH manifest load callback, link touch tracking, a gesture detector, a download size slider,
 * a player seek description, a pager switcher, editor back and reset hooks, and a text suggestion
 * replacer. Each test builds the role's host object, drives the delegate through its public calls
 * and then reads the host's state. Tests that need a Context use the Robolectric application, and
 * the looper-driven tests idle the main looper so posted work runs.
 */
package app.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.telegram.messenger.LinkTouchHandler;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.VcardItem;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.GestureListener;
import org.telegram.ui.Components.PagerLayout;
import org.telegram.ui.Components.TextEditorSheet;
import org.telegram.ui.Components.VcardAlert;
import org.telegram.ui.Components.VcardHeaderView;
import org.telegram.ui.Components.VcardRowView;
import org.telegram.ui.SizeLimitCell;

import editor.Tool;
import widgets.EditorView;
import widgets.SuggestionsHost;

@RunWith(RobolectricTestRunner.class)
public class TaggedDelegateTest {

    /**
     * The Robolectric application, used wherever a Context or resources are needed.
     */
    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    // FCM notification parameters (kind 2)

    @Test
    public void notificationParamsReadBothKeySpellingsAndParseValues() {
        // The title is stored under the long "gcm.notification." spelling and read back under the
        // short "gcm.n." one, so lookups accept both spellings.
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "Hello");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.noui", "TRUE");
        data.putString("gcm.n.badge", "12");
        data.putString("gcm.n.count", "x");
        data.putString("gcm.n.list", "[1,2]");
        data.putString("google.c.a.e", "1");
        data.putString("from", "sender");
        // Values are parsed on read: "TRUE" is true, a missing key is false, "12" is 12, the
        // unparsable "x" gives null and "[1,2]" is a two-element JSON array.
        TaggedDelegate params = new TaggedDelegate(data);

        assertEquals("Hello", params.getString("gcm.n.title"));
        assertTrue(params.getBoolean("gcm.n.noui"));
        assertFalse(params.getBoolean("gcm.n.missing"));
        assertEquals(Integer.valueOf(12), params.getInteger("gcm.n.badge"));
        assertNull(params.getInteger("gcm.n.count"));
        assertEquals(2, params.getJSONArray("gcm.n.list").length());
        assertTrue(TaggedDelegate.hasNotificationFlag(data));
        // Dropping the "gcm.n." prefix turns "gcm.n.title" into "title".
        assertEquals("title", TaggedDelegate.userFriendlyKey("gcm.n.title"));
        // Only two of the eight entries pass the filter, and "from" is one of them.
        Bundle analytics = params.filterBundleKeys();
        assertEquals(2, analytics.size());
        assertEquals("sender", analytics.getString("from"));
    }

    @Test
    public void localizedStringComesFromTheNamedResourceWithItsArguments() {
        Context context = context();
        Bundle data = new Bundle();
        // A "_loc_key" names a string resource and "_loc_args" holds its format arguments as a
        // JSON array, here the single argument "today".
        data.putString("gcm.n.body_loc_key", "LastSeenDate");
        data.putString("gcm.n.body_loc_args", "[\"today\"]");
        data.putString("gcm.n.title_loc_key", "LastSeenDate");
        data.putString("gcm.n.tag_loc_key", "NoSuchString");
        TaggedDelegate params = new TaggedDelegate(data);
        String pkg = context.getPackageName();
        assertEquals(context.getString(com.rovegram.messenger.R.string.LastSeenDate, "today"),
                params.getLocalizedString(context.getResources(), pkg, "gcm.n.body"));
        // Without arguments the resource text is used as it is.
        assertEquals(context.getString(com.rovegram.messenger.R.string.LastSeenDate),
                params.getLocalizedString(context.getResources(), pkg, "gcm.n.title"));
        // A key naming no resource gives null rather than an exception.
        assertNull(params.getLocalizedString(context.getResources(), pkg, "gcm.n.tag"));
    }

    // vCard contact sheet rows

    private static VcardItem item(int type, String line) {
        VcardItem item = new VcardItem();
        item.type = type;
        item.rawLine = line;
        return item;
    }

    /**
     * Builds the row at the given position and returns its type label text.
     */
    private static String label(TaggedDelegate rows, int position) {
        return ((VcardRowView) rows.createView(context(), position)).typeView.getText().toString();
    }

    @Test
    public void vcardRowsTakeTheirLabelFromTheLineName() {
        TLRPC.User user = new TLRPC.User();
        user.first_name = "Ann";
        VcardAlert alert = new VcardAlert(0, user, false, null);
        // Position 0 is the header, positions 1 and 2 are the phones and positions 3 to 5 the
        // other items, in the order added.
        alert.phoneItems.add(item(0, "TEL;CELL:+12345678901"));
        alert.phoneItems.add(item(0, "TEL;TYPE=X;FAX:555"));
        alert.otherItems.add(item(1, "EMAIL;X-WORK:a@b.example"));
        alert.otherItems.add(item(20, "X-CUSTOM;A:value"));
        alert.otherItems.add(item(6, "ORG:Acme"));
        alert.updateRows();
        TaggedDelegate rows = new TaggedDelegate(alert, 0);

        VcardRowView phone = (VcardRowView) rows.createView(context(), 1);
        // "+12345678901" is shown grouped as "+1 234 567 8901", and the CELL name maps to the
        // mobile label.
        assertEquals("+1 234 567 8901", phone.valueView.getText().toString());
        assertEquals(context().getString(com.rovegram.messenger.R.string.PhoneMobile), phone.typeView.getText().toString());
        assertTrue(phone.needDivider);
        // An unknown name is kept, with only its first letter upper case.
        assertEquals("Fax", label(rows, 2));
        // The X-WORK name on the email line maps to the work label.
        assertEquals(context().getString(com.rovegram.messenger.R.string.PhoneWork), label(rows, 3));
        // "X-CUSTOM" is shown as "Custom": the "X-" prefix is dropped and the rest written with
        // only its first letter upper case.
        assertEquals("Custom", label(rows, 4));
        VcardRowView org = (VcardRowView) rows.createView(context(), 5);
        assertEquals(context().getString(com.rovegram.messenger.R.string.VcardOrganization), org.typeView.getText().toString());
        // The last row, the organization, is the only one checked to have no divider.
        assertFalse(org.needDivider);
    }

    @Test
    public void vcardHeaderShowsTheOnlyPhoneAsStatus() {
        TLRPC.User user = new TLRPC.User();
        user.first_name = "Ann";
        user.last_name = "Lee";
        // The third argument is true here, and the rows built for this alert have no check switch.
        VcardAlert alert = new VcardAlert(0, user, true, null);
        alert.phoneItems.add(item(0, "TEL:+12345678901"));
        alert.updateRows();
        ViewGroup header = new TaggedDelegate(alert, 0).createView(context(), 0);
        assertTrue(header instanceof VcardHeaderView);
        // avatar, name, status
        assertEquals(3, header.getChildCount());
        // The single phone number is shown, formatted, as the header's status text.
        assertEquals("+1 234 567 8901", ((TextView) header.getChildAt(2)).getText().toString());
        // Read-only rows have no switch.
        assertNull(((VcardRowView) new TaggedDelegate(alert, 0).createView(context(), 1)).checkSwitch);
    }

    // DASH manifest loader

    private static a3.t_2 loaded(o2.c_2 manifest) {
        a3.t_2 loadable = new a3.t_2(new i2.m_2(Uri.parse("https://media.example/a.mpd")), 4);
        loadable.d.c = Uri.parse("https://media.example/a.mpd");
        loadable.f = manifest;
        return loadable;
    }

    /**
     * A manifest with one entry "p0" at 0, plus the given dynamic flag, publish time and timing
     * element.
     */
    private static o2.c_2 manifest(boolean dynamic, long publishTime, o2.o_2 timing) {
        return new o2.c_2(new ArrayList<>(Arrays.asList(new o2.g_2("p0", 0))), dynamic, publishTime, timing, null);
    }

    @Test
    public void staticManifestIsAcceptedAndProcessed() {
        n2.h source = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(3));
        o2.c_2 manifest = manifest(false, 0, null);
        new TaggedDelegate(source, 0).d(loaded(manifest), 5000, 200);
        assertSame(manifest, source.G);
        assertEquals(4800, source.I);
        assertEquals(5000, source.J);
        assertEquals(Arrays.asList("process"), source.steps);
        assertEquals("completed", source.q.events.get(0)[0]);
    }

    @Test
    public void staleDynamicManifestIsRetriedThenFails() {
        n2.h source = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(1));
        // Field M is set to 200 000 ms; the comments below name it the expiry.
        source.M = 200_000;
        TaggedDelegate callback = new TaggedDelegate(source, 0);
        // Published at 100 s, before the expiry at 200 000 ms: rejected, retried once.
        callback.d(loaded(manifest(true, 100, null)), 1000, 10);
        assertNull(source.G);
        assertEquals(1, source.L);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh"), source.steps);
        callback.d(loaded(manifest(true, 100, null)), 2000, 10);
        // A second stale manifest within the same run records an IOException in field C.
        assertTrue(source.C instanceof IOException);
        // A later publish time is accepted and resets the count.
        callback.d(loaded(manifest(true, 300, null)), 3000, 10);
        assertEquals(0, source.L);
        assertEquals("ntp", source.steps.get(source.steps.size() - 1));
    }

    @Test
    public void dynamicManifestSyncsTimeByItsUtcScheme() {
        n2.h direct = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(1));
        // The direct UTC scheme carries 10 s, that is 10 000 ms, in the manifest; with 4000 passed
        // in, field K becomes 6000 (10 000 minus 4000) and processing runs at once.
        new TaggedDelegate(direct, 0).d(loaded(manifest(true, 1,
                new o2.o_2("urn:mpeg:dash:utc:direct:2014", "1970-01-01T00:00:10Z"))), 4000, 10);
        assertEquals(6000, direct.K);
        assertEquals("process", direct.steps.get(0));

        n2.h iso = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(1));
        new TaggedDelegate(iso, 0).d(loaded(manifest(true, 1, new o2.o_2("urn:mpeg:dash:utc:http-iso:2014", "u"))), 1, 1);
        // The http-iso scheme first records an n2.g_2 instance as its step, and an unknown scheme
        // records an IOException.
        assertTrue(iso.steps.get(0) instanceof n2.g_2);

        n2.h unknown = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(1));
        new TaggedDelegate(unknown, 0).d(loaded(manifest(true, 1, new o2.o_2("urn:other", "u"))), 1, 1);
        assertTrue(unknown.steps.get(0) instanceof IOException);
    }

    @Test
    public void loadErrorsRetryWithGrowingDelayUnlessFatal() {
        n2.h source = new n2.h(Uri.parse("https://media.example/a.mpd"), new a3.r_2(1));
        TaggedDelegate callback = new TaggedDelegate(source, 0);
        a3.t_2 loadable = loaded(null);
        // A third plain IOException gives a retry after 2000 ms; a ninth gives 5000 ms.
        a3.i_2 retry = callback.l(loadable, 0, 0, new IOException("reset"), 3);
        assertTrue(retry.a());
        assertEquals(2000, retry.retryDelayMs);
        assertEquals(5000, callback.l(loadable, 0, 0, new IOException("reset"), 9).retryDelayMs);
        // A FileNotFoundException and an IOException wrapping i2.k_2 with 2008 both return
        // a3.q_2.f rather than a delayed retry.
        assertSame(a3.q_2.f, callback.l(loadable, 0, 0, new FileNotFoundException(), 1));
        assertSame(a3.q_2.f, callback.l(loadable, 0, 0, new IOException(new i2.k_2(2008)), 1));
        // Slot 4 of each logged event is false for the first error and true for the third, the
        // FileNotFoundException.
        assertEquals(false, source.q.events.get(0)[4]);
        assertEquals(true, source.q.events.get(2)[4]);
    }

    // link touch tracking

    private static final class Clicks implements LinkTouchHandler.LinkDelegate {
        /**
         * Records which delegate callbacks ran, in order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onLinkClick(MessageObject message, ClickableSpan span) {
            calls.add("click");
        }

        @Override
        public void onLinkLongPress(MessageObject message, ClickableSpan span) {
            calls.add("long");
        }
    }

    /**
     * A span with no click action; only its identity matters to the handler.
     */
    private static final class Span extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }
    }

    @Test
    public void linkIsClickedOnlyWhenTheTapEndsOnThePressedLink() {
        LinkTouchHandler handler = new LinkTouchHandler();
        LinkTouchHandler.Link link = new LinkTouchHandler.Link(new Span());
        // The enabled link covers y 0 to 20 and the disabled one y 30 to 50, both 100 wide.
        link.bounds.add(new RectF(0, 0, 100, 20));
        LinkTouchHandler.Link disabled = new LinkTouchHandler.Link(new Span());
        disabled.bounds.add(new RectF(0, 30, 100, 50));
        disabled.disabled = true;
        handler.links.add(link);
        handler.links.add(disabled);
        Clicks clicks = new Clicks();
        handler.textBlock.delegate = clicks;
        TaggedDelegate touch = new TaggedDelegate(handler, 0);
        View view = new View(context());

        // A press at y 40 lands only on the disabled link and is refused; a press at y 10 lands on
        // the enabled one and is taken.
        assertFalse(touch.onTouchDown(10, 40));
        assertTrue(touch.onTouchDown(10, 10));
        touch.onShowPress();
        assertSame(link, handler.highlightedLink);
        // Moving to y 60 leaves the pressed link and drops its highlight; moving back to (20, 10)
        // brings it back.
        touch.onTouchMove(10, 60);
        assertNull(handler.highlightedLink);
        touch.onTouchMove(20, 10);
        assertSame(link, handler.highlightedLink);
        // A tap counts only where it ends on the pressed link, so y 60 fails and y 10 sends
        // "click"; the long press then sends "long".
        assertFalse(touch.onTap(view, 10, 60));
        assertTrue(touch.onTap(view, 10, 10));
        touch.onLongPress(10, 10);
        assertEquals(Arrays.asList("click", "long"), clicks.calls);
        // Cancelling clears the pressed link, so the same tap at (10, 10) no longer clicks.
        touch.onTouchCancel();
        assertNull(handler.pressedLink);
        assertFalse(touch.onTap(view, 10, 10));
    }

    // gesture detector (kind 19)

    private static final class Gestures implements GestureListener, GestureDetector.OnDoubleTapListener {
        final List<String> calls = new ArrayList<>();

        @Override public boolean onDown(MotionEvent e) { calls.add("down"); return true; }
        @Override public boolean onSingleTapUp(MotionEvent e) { calls.add("tapUp"); return true; }
        @Override public boolean onScroll(MotionEvent d, MotionEvent e, float dx, float dy) { calls.add("scroll"); return true; }
        @Override public boolean onFling(MotionEvent d, MotionEvent e, float vx, float vy) { calls.add("fling"); return true; }
        @Override public void onShowPress(MotionEvent e) { calls.add("showPress"); }
        @Override public void onLongPress(MotionEvent e) { calls.add("longPress"); }
        @Override public boolean canDoubleTap() { return true; }
        @Override public boolean onSingleTapConfirmed(MotionEvent e) { calls.add("confirmed"); return true; }
        @Override public boolean onDoubleTap(MotionEvent e) { calls.add("double"); return true; }
        @Override public boolean onDoubleTapEvent(MotionEvent e) { calls.add("doubleEvent"); return true; }
    }

    private static MotionEvent event(long down, long time, int action, float x, float y) {
        // Builds a touch event with meta state 0 at the given down time and event time.
        return MotionEvent.obtain(down, time, action, x, y, 0);
    }

    @Test
    public void secondTapSoonAfterTheFirstIsADoubleTap() {
        Gestures gestures = new Gestures();
        // Built from a context and a listener, TaggedDelegate acts as a gesture detector that
        // feeds both the gesture and the double-tap callbacks.
        TaggedDelegate detector = new TaggedDelegate(context(), gestures);
        long t = SystemClock.uptimeMillis();
        detector.handleGestureEvent(event(t, t, MotionEvent.ACTION_DOWN, 50, 50));
        detector.handleGestureEvent(event(t, t + 50, MotionEvent.ACTION_UP, 50, 50));
        // The second press comes 100 ms after the first and about 2 px away, so the double-tap
        // callbacks run before its own "down".
        detector.handleGestureEvent(event(t + 100, t + 100, MotionEvent.ACTION_DOWN, 52, 51));
        assertEquals(Arrays.asList("down", "tapUp", "double", "doubleEvent", "down"), gestures.calls);
    }

    @Test
    public void tapAloneIsConfirmedAndMovingPastTheSlopScrolls() {
        Gestures gestures = new Gestures();
        TaggedDelegate detector = new TaggedDelegate(context(), gestures);
        long t = SystemClock.uptimeMillis();
        detector.handleGestureEvent(event(t, t, MotionEvent.ACTION_DOWN, 50, 50));
        detector.handleGestureEvent(event(t, t + 50, MotionEvent.ACTION_UP, 50, 50));
        // Moving the main looper on 300 ms lets the delayed single-tap confirmation run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(gestures.calls.contains("confirmed"));

        gestures.calls.clear();
        long s = SystemClock.uptimeMillis();
        detector.handleGestureEvent(event(s, s, MotionEvent.ACTION_DOWN, 50, 50));
        // A 1 px move stays inside the touch slop and is not consumed; a 100 px move scrolls and
        // returns true.
        assertFalse(detector.handleGestureEvent(event(s, s + 10, MotionEvent.ACTION_MOVE, 51, 50)));
        assertTrue(detector.handleGestureEvent(event(s, s + 20, MotionEvent.ACTION_MOVE, 150, 50)));
        assertEquals(Arrays.asList("down", "scroll"), gestures.calls);
    }

    // auto-download size slider (kind 16)

    @Test
    public void sliderMapsQuartersToSizesAndEnablesPreloadAboveTwoMegabytes() {
        SizeLimitCell cell = new SizeLimitCell(context());
        cell.sizeKind = 1;
        // The int 16 picks the slider role over the size cell; sizeKind is set to 1 first.
        TaggedDelegate slider = new TaggedDelegate(cell, 16);
        // Slider positions map to byte limits: 0 gives 512000, 0.25 gives 1048576 (1 MiB), 0.5
        // gives 10485760 (10 MiB) and 1 gives 2097152000.
        slider.onSeekBarDrag(false, 0.25f);
        assertEquals(1048576, cell.maxSize);
        // The first check cell is disabled at 1 MiB and enabled at 10 MiB, which fits the
        // two-megabyte threshold in the test name.
        assertFalse(cell.checkCells[0].isEnabled());
        slider.onSeekBarDrag(false, 0.5f);
        assertEquals(10485760, cell.maxSize);
        assertTrue(cell.checkCells[0].isEnabled());
        slider.onSeekBarDrag(false, 0f);
        assertEquals(512000, cell.maxSize);
        slider.onSeekBarDrag(false, 1f);
        assertEquals(2097152000L, cell.maxSize);
        assertTrue(cell.infoView.getText().length() > 0);
        cell.titleView.setText("Videos");
        // The description is the title, a space and the current value text.
        assertEquals("Videos " + cell.valueView.getText(), slider.getContentDescription().toString());
    }

    @Test
    public void playerSeekDescriptionSpellsMinutesAndSeconds() {
        org.telegram.ui.Components.AudioPlayerView player = new org.telegram.ui.Components.AudioPlayerView(context());
        player.currentSeconds = 61;
        player.totalSeconds = 150;
        // 61 seconds reads as "1 minute 1 second" and 150 as "2 minutes 30 seconds", with singular
        // and plural forms chosen per count.
        assertEquals("1 minute 1 second of 2 minutes 30 seconds", new TaggedDelegate(player, 0).getContentDescription().toString());
        assertEquals("2 Stars", org.telegram.messenger.AmountFormatter.format(0, 2));
    }

    // other roles

    @Test
    public void pagerMovesBothPagesAndCommitsAtFullProgress() {
        PagerLayout pager = new PagerLayout(context());
        View current = new View(context());
        View incoming = new View(context());
        // Only the current page is measured, 400 wide; the translations below are derived from
        // that width.
        current.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        pager.pages[0] = current;
        pager.pages[1] = incoming;
        pager.pageTypes[0] = 3;
        pager.pageTypes[1] = 4;
        pager.forward = true;
        TaggedDelegate switcher = new TaggedDelegate(pager, 0);
        assertFalse(switcher.canSwitchToTab(1));
        // At a forward progress of 0.25 the incoming page sits at 400 times 0.75 = 300 and the
        // current one at minus 400 times 0.25 = -100.
        switcher.setSwitchProgress(0.25f);
        assertEquals(300f, incoming.getTranslationX(), 0f);
        assertEquals(-100f, current.getTranslationX(), 0f);
        pager.currentPosition = 1;
        // At full progress, with currentPosition already 1, the incoming page moves into slot 0
        // and slot 1 is emptied.
        switcher.setSwitchProgress(1f);
        assertSame(incoming, pager.pages[0]);
        assertNull(pager.pages[1]);
        // The old page is cached under its own type.
        assertSame(current, pager.cachedPages.get(3));
    }

    @Test
    public void editorBackClearsTheSelectionFirstAndResetSkipsOnce() {
        EditorView editor = new EditorView(context());
        TaggedDelegate hooks = new TaggedDelegate(editor, 0);
        editor.selection = "sticker";
        // A first back press only clears the selection and reports false; the next one reports
        // true.
        assertFalse(hooks.onBackPressed());
        assertNull(editor.selection);
        assertTrue(hooks.onBackPressed());
        editor.skipReset = true;
        // With skipReset set, the first reset only clears the flag and leaves no tool. The second
        // reset picks Tool.tools[0] and sets the mode switcher to 1.
        hooks.onReset();
        assertFalse(editor.skipReset);
        assertNull(editor.tool);
        hooks.onReset();
        assertSame(Tool.tools[0], editor.tool);
        assertEquals(1, editor.modeSwitcher.mode);
        // Closing hides the overlay view and opening shows it again.
        hooks.onClosed();
        assertTrue(editor.overlay.viewHidden);
        hooks.onOpened();
        assertFalse(editor.overlay.viewHidden);
    }

    @Test
    public void suggestionReplacesTheRangeAndMovesTheCaretAfterIt() {
        SuggestionsHost host = new SuggestionsHost(context());
        host.inputField = new TextEditorSheet.InputView(context());
        EditText field = host.inputField.getEditText();
        field.setText("hello world");
        // Start 6 with length 5 covers "world" in "hello world"; the caret lands at 6 plus the 5
        // characters of "there", which is 11.
        new TaggedDelegate(host, 0).replaceText(6, 5, "there", false);
        assertEquals("hello there", field.getText().toString());
        assertEquals(11, field.getSelectionStart());
    }
}
