/*
 * Exercises CallbackAdapter, whose constructor pairs a target object with an integer kind and
 * whose methods then act on that target. The targets here include editor filter values, a curves
 * buffer, a latitude and longitude bounds builder, screen size lists, a brightness slider, player
 * hooks, search results, location sending, a preview overlay timer, a codec factory, text
 * insertion, an HLS period and a balance screen panel. Most tests build a target, wrap it, call
 * one adapter method and check fields of the target or the returned values. Some tests set static
 * fields such as AndroidUtilities.displaySize and ActionBarTheme.autoNightBrightness and do not
 * restore them. Robolectric supplies the Android classes and the main looper that the timed tests
 * advance.
 */
package app.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.PointF;

import com.google.android.gms.maps.model.LatLngBounds;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.GeoPoint;
import org.telegram.messenger.TransformState;
import org.telegram.ui.Components.PixelSize;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    /**
     * Tolerance for float comparisons, because expected values such as 0.41 or 1.525 cannot be hit
     * exactly in float arithmetic.
     */
    private static final float EPS = 1e-5f;

    @Test
    public void filterValuesMapEditorControlsToShaderValues() {
        TransformState state = new TransformState();
        // The adapter reads the controls from the state on each getter call, so field writes made
        // after construction show up without building a new adapter.
        CallbackAdapter filter = new CallbackAdapter(state, 0);
        // All controls at 0: neutral shader values.
        assertEquals(0.11f, filter.getSharpenValue(), EPS);
        assertEquals(1f, filter.getContrastValue(), EPS);
        assertEquals(1f, filter.getHighlightsValue(), EPS);
        assertEquals(1f, filter.getShadowsValue(), EPS);
        assertEquals(1f, filter.getSaturationValue(), EPS);
        assertEquals(0f, filter.getGrainValue(), EPS);

        // Worked values for the asserts below: sharpen at radius 50 is 0.41, which is 0.3 above
        // the neutral 0.11, and contrast at scale 100 is 1.3. offsetX −100 takes highlights from 1
        // down to 0.25, and offsetY 100 takes shadows up to 1.55.
        state.radius = 50;
        state.scale = 100;
        state.offsetX = -100;
        state.offsetY = 100;
        state.shiftY = 100;
        state.translateX = 40;
        state.rotation = -30;
        state.pivotX = 20;
        state.alpha = 10;
        state.shiftX = 60;
        state.translateY = 70;
        assertEquals(0.41f, filter.getSharpenValue(), EPS);
        assertEquals(1.3f, filter.getContrastValue(), EPS);
        assertEquals(0.25f, filter.getHighlightsValue(), EPS);
        assertEquals(1.55f, filter.getShadowsValue(), EPS);
        // Grain at shiftY 100 is only 0.04. The controls checked after it are their input divided
        // by 100 with the sign kept: rotation −30 gives exposure −0.3, and shiftX 60 gives
        // vignette 0.6.
        assertEquals(0.04f, filter.getGrainValue(), EPS);
        assertEquals(0.4f, filter.getEnhanceValue(), EPS);
        assertEquals(-0.3f, filter.getExposureValue(), EPS);
        assertEquals(0.2f, filter.getWarmthValue(), EPS);
        assertEquals(0.1f, filter.getFadeValue(), EPS);
        assertEquals(0.6f, filter.getVignetteValue(), EPS);
        assertEquals(0.7f, filter.getSoftenSkinValue(), EPS);

        // Saturation: positive values are boosted by 5 percent, negative ones are not.
        state.pivotY = 50;
        // 50 gives 1 + 0.5 × 1.05 = 1.525, while −50 gives 1 − 0.5 = 0.5.
        assertEquals(1.525f, filter.getSaturationValue(), EPS);
        state.pivotY = -50;
        assertEquals(0.5f, filter.getSaturationValue(), EPS);

        // Tint intensity is 0 without a colour and 0.5 with one.
        assertEquals(0f, filter.getTintShadowsIntensityValue(), EPS);
        // The colour in width is returned unchanged by getTintShadowsColor. height stays 0, and
        // with it the highlights intensity is expected to stay 0.
        state.width = 0xff336699;
        state.height = 0;
        assertEquals(0xff336699, filter.getTintShadowsColor());
        assertEquals(0.5f, filter.getTintShadowsIntensityValue(), EPS);
        assertEquals(0f, filter.getTintHighlightsIntensityValue(), EPS);

        // Blur settings pass through.
        state.count = 2;
        state.speed = 45f;
        state.angle = 0.35f;
        state.velocity = 0.15f;
        state.anchor = new PointF(0.5f, 0.25f);
        assertEquals(2, filter.getBlurType());
        assertEquals(45f, filter.getBlurAngle(), EPS);
        assertEquals(0.35f, filter.getBlurExcludeSize(), EPS);
        assertEquals(0.15f, filter.getBlurExcludeBlurSize(), EPS);
        // The point is the same object as state.anchor, not a copy, so later changes to that
        // PointF reach the adapter too.
        assertSame(state.anchor, filter.getBlurExcludePoint());
    }

    @Test
    public void curvesBufferIsReadyOnlyWithPoints() {
        TransformState state = new TransformState();
        CallbackAdapter filter = new CallbackAdapter(state, 0);
        // With an empty point list the adapter reports not ready; two added points are enough to
        // make it ready.
        assertFalse(filter.isFilterReady());
        state.tracker.points.add(0.25f);
        state.tracker.points.add(0.75f);
        assertTrue(filter.isFilterReady());
        // Read little endian, the two floats take 8 bytes, with the first point at offset 0 and
        // the second at offset 4, in insertion order.
        ByteBuffer buffer = filter.getBuffer().order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(8, buffer.remaining());
        assertEquals(0.25f, buffer.getFloat(0), EPS);
        assertEquals(0.75f, buffer.getFloat(4), EPS);
    }

    /**
     * Feeds each pair as latitude then longitude, checks that include returns the builder itself
     * for chaining, and returns the finished bounds.
     */
    private static LatLngBounds bounds(double[][] points) {
        CallbackAdapter builder = new CallbackAdapter(new ag.v1_2(), 0);
        for (double[] p : points) {
            assertSame(builder, builder.include(new GeoPoint(p[0], p[1])));
        }
        return builder.build().bounds;
    }

    @Test
    public void boundsBuilderTakesLatitudeRangeAndShorterLongitudeArc() {
        // Latitudes 10, −5 and 3 span −5..10, and longitudes 20, 30 and 25 span 20..30. The low
        // ends are expected in a and the high ends in b.
        LatLngBounds plain = bounds(new double[][]{{10, 20}, {-5, 30}, {3, 25}});
        assertEquals(-5, plain.a.a, 0);
        assertEquals(20, plain.a.b, 0);
        assertEquals(10, plain.b.a, 0);
        assertEquals(30, plain.b.b, 0);

        // West 10..east 20, then -5: moving west by 15 beats moving east by 335.
        LatLngBounds west = bounds(new double[][]{{0, 10}, {0, 20}, {0, -5}});
        assertEquals(-5, west.a.b, 0);
        assertEquals(20, west.b.b, 0);

        // Across the antimeridian: 170 then -170 goes east over 180 (20 degrees, not 340).
        LatLngBounds wrapped = bounds(new double[][]{{1, 170}, {2, -170}});
        assertEquals(170, wrapped.a.b, 0);
        assertEquals(-170, wrapped.b.b, 0);
        // A point inside a wrapped range changes nothing.
        LatLngBounds inside = bounds(new double[][]{{1, 170}, {2, -170}, {0, 179}});
        assertEquals(170, inside.a.b, 0);
        assertEquals(-170, inside.b.b, 0);

        // Equal gaps move the east edge.
        LatLngBounds tie = bounds(new double[][]{{0, 0}, {0, 180}});
        assertEquals(0, tie.a.b, 0);
        // From 0, the point 180 lies 180 degrees away either way. The east edge takes it, and it
        // is expected as −180, the same meridian as 180.
        assertEquals(-180, tie.b.b, 0);
    }

    @Test
    public void boundsBuilderNeedsAPoint() {
        try {
            new CallbackAdapter(new ag.v1_2(), 0).build();
            // Reached only if build returns normally with no included points, which the test
            // treats as a failure. The exact message is checked in the catch.
            fail();
        } catch (IllegalStateException e) {
            assertEquals("no included points", e.getMessage());
        }
    }

    private static int[][] sizes(CallbackAdapter list) {
        // Reads the PixelSize array kept in target and turns it into width and height pairs, so
        // that a whole list compares as one deepToString string.
        PixelSize[] sizes = (PixelSize[]) list.target;
        int[][] out = new int[sizes.length][];
        for (int i = 0; i < sizes.length; i++) {
            out[i] = new int[]{sizes[i].width, sizes[i].height};
        }
        return out;
    }

    @Test
    public void screenSizeListFollowsOrientation() {
        // displaySize is static and keeps the last value set in this test after the test ends.
        AndroidUtilities.displaySize.set(1080, 2400);
        // Lists built by forScreenSize carry kind 10.
        assertEquals(10, CallbackAdapter.forScreenSize(0.5f, 1).kind);
        // A scale of 0.5 on 1080 × 2400 gives 540 × 1200. Orientation 1 keeps the portrait pair, 2
        // swaps it, and 3 lists both with portrait first.
        assertEquals("[[540, 1200]]", java.util.Arrays.deepToString(sizes(CallbackAdapter.forScreenSize(0.5f, 1))));
        assertEquals("[[1200, 540]]", java.util.Arrays.deepToString(sizes(CallbackAdapter.forScreenSize(0.5f, 2))));
        assertEquals("[[540, 1200], [1200, 540]]", java.util.Arrays.deepToString(sizes(CallbackAdapter.forScreenSize(0.5f, 3))));
        AndroidUtilities.displaySize.set(2400, 1080);
        // On a 2400 × 1080 display, orientation 1 still yields 1080 × 2400, so the pair follows
        // the requested orientation rather than the display's own sides.
        assertEquals("[[1080, 2400]]", java.util.Arrays.deepToString(sizes(CallbackAdapter.forScreenSize(1f, 1))));
        // Truncated to int; a square display gives one entry whatever the orientation.
        AndroidUtilities.displaySize.set(1001, 1001);
        // 1001 × 0.333 = 333.333, so both sides are 333.
        assertEquals("[[333, 333]]", java.util.Arrays.deepToString(sizes(CallbackAdapter.forScreenSize(0.333f, 3))));
        // Extra sizes are read in pairs; an odd trailing value is dropped.
        assertEquals("[[10, 20], [300, 200]]", java.util.Arrays.deepToString(sizes(new CallbackAdapter(10, 20, new int[]{300, 200, 7}))));
    }

    @Test
    public void brightnessUpdatesInfoRowOnWholePercentChanges() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        org.telegram.ui.ThemeActivity screen = new org.telegram.ui.ThemeActivity();
        screen.listView = new v4.y0_2(context);
        // Row 3 is the position whose holder is read back below, so the controller's text update
        // lands on that InfoTextCell.
        screen.brightnessInfoRow = 3;
        screen.listView.setAdapter(new v4.g0_2() {
            @Override
            public int b() {
                return 4;
            }

            @Override
            public v4.c1_2 onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
                return new org.telegram.ui.Components.SingleBindViewHolder(new org.telegram.ui.Cells.InfoTextCell(context));
            }
        });
        org.telegram.ui.Cells.InfoTextCell info = (org.telegram.ui.Cells.InfoTextCell) screen.listView.K(3).a;
        CallbackAdapter slider = new CallbackAdapter(new org.telegram.ui.BrightnessCellController(context, screen), 0);
        org.telegram.ui.ActionBar.ActionBarTheme.autoNightBrightness = 0.25f;
        // The refresh counter is static, so it is read first and only the change is checked.
        int refreshes = org.telegram.ui.ActionBar.ActionBarTheme.nightThemeRefreshes;
        // Starting from 0.25, the value 0.257 is 25.7%, still 25 as a whole percent. The new value
        // is stored, but no night theme refresh happens.
        slider.onBrightnessChanged(false, 0.257f);
        assertEquals(0.257f, org.telegram.ui.ActionBar.ActionBarTheme.autoNightBrightness, EPS);
        assertEquals(refreshes, org.telegram.ui.ActionBar.ActionBarTheme.nightThemeRefreshes);
        // 0.4 is a new whole percent, 40, so exactly one refresh happens and the info text shows
        // 40%.
        slider.onBrightnessChanged(false, 0.4f);
        assertEquals(refreshes + 1, org.telegram.ui.ActionBar.ActionBarTheme.nightThemeRefreshes);
        assertEquals("Night theme turns on when screen brightness is below 40%.", info.getText().toString());
    }

    @Test
    public void playerStateHooksRepostProgressAndLoop() {
        PlayerOverlay overlay = new PlayerOverlay();
        overlay.player = new org.telegram.ui.Components.VideoPlayer();
        overlay.player.play();
        // With the player playing, each state change asks for a frame update on the main looper,
        // so nothing is counted until the looper is idled.
        CallbackAdapter overlayHooks = new CallbackAdapter(overlay, 1);
        overlayHooks.onStateChanged(true, 3);
        overlayHooks.onStateChanged(true, 3);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Cancelled before each repost: one update runs, not two.
        assertEquals(1, overlay.frameUpdates);
        // A texture update with a null texture counts one frame update at once, without idling the
        // looper.
        overlayHooks.onSurfaceTextureUpdated(null);
        assertEquals(2, overlay.frameUpdates);

        org.telegram.ui.Components.VideoPreviewView preview = new org.telegram.ui.Components.VideoPreviewView(org.robolectric.RuntimeEnvironment.getApplication());
        preview.playerHolder.player = new org.telegram.ui.Components.VideoPlayer();
        preview.playerHolder.player.play();
        preview.playerHolder.player.seekTo(9000);
        // Playback sits at 9000, past the loop end of 8000, and the loop start is negative.
        preview.playerHolder.loopRange = new org.telegram.messenger.LoopRange(-5, 8000);
        CallbackAdapter previewHooks = new CallbackAdapter(preview, 0);
        previewHooks.onStateChanged(true, 3);
        assertEquals(9000, preview.playerHolder.player.getCurrentPosition());
        // State 3 left the position at 9000. State 4 brings it back to 0, not to the loop start of
        // −5.
        previewHooks.onStateChanged(true, 4);
        assertEquals(0, preview.playerHolder.player.getCurrentPosition());
    }

    @Test
    public void searchResultsFollowTheActiveSearch() {
        org.telegram.ui.Components.SearchPanel panel = new org.telegram.ui.Components.SearchPanel();
        org.telegram.ui.Components.SearchResultsAdapter results = new org.telegram.ui.Components.SearchResultsAdapter(panel);
        CallbackAdapter search = new CallbackAdapter(results, 15);
        results.cache.put("q", "r");
        results.lastSearchId = 1;
        results.emptyState = 5;
        // With no results, the call clears the cache, hides the empty view, and notifies the
        // adapter and the panel once each.
        search.onSearchResultsChanged(2);
        assertTrue(results.cache.isEmpty());
        assertFalse(panel.emptyView.visible);
        assertEquals(1, results.notifies);
        assertEquals(1, panel.resultsUpdates);
        results.results.add("x");
        // Once a result exists, the same call sets the panel's status view to the adapter's
        // emptyState, which is 5.
        search.onSearchResultsChanged(2);
        assertEquals(5, panel.statusView.state);
        results.activeSearchId = 2;
        // Only the id equal to activeSearchId is accepted.
        assertTrue(search.acceptsResults(2));
        assertFalse(search.acceptsResults(1));

        org.telegram.ui.Wallet.WalletSearchScreen wallet = new org.telegram.ui.Wallet.WalletSearchScreen();
        wallet.searchField = new android.widget.EditText(org.robolectric.RuntimeEnvironment.getApplication());
        wallet.searchField.setText("  ton  ");
        wallet.currentRequestId = 7;
        CallbackAdapter walletSearch = new CallbackAdapter(wallet, 17);
        // Result id 6 differs from currentRequestId 7 and leaves lastQuery null. Id 7 stores the
        // field text with its spaces trimmed.
        walletSearch.onSearchResultsChanged(6);
        assertEquals(null, wallet.lastQuery);
        walletSearch.onSearchResultsChanged(7);
        assertEquals("ton", wallet.lastQuery);
    }

    @Test
    public void locationGoesToEveryPendingChatOnce() {
        org.telegram.messenger.LocationSender sender = new org.telegram.messenger.LocationSender(0);
        org.telegram.messenger.MessageObject first = new org.telegram.messenger.MessageObject(0, null, false, false);
        first.dialogId = -100;
        org.telegram.messenger.MessageObject second = new org.telegram.messenger.MessageObject(0, null, false, false);
        second.dialogId = 42;
        // Two chats wait for a location: one under a negative id, −100, and one under a positive
        // id, 42.
        sender.pendingMessages.put(-100L, first);
        sender.pendingMessages.put(42L, second);
        android.location.Location fix = new android.location.Location("test");
        fix.setLatitude(55.75582612345);
        fix.setLongitude(37.6173);
        new CallbackAdapter(sender, 0).onLocationReceived(fix);
        // One fix produces one send per pending chat and empties the map.
        assertEquals(2, sender.sent.size());
        assertTrue(sender.pendingMessages.isEmpty());
        org.telegram.tgnet.TLRPC.MessageMedia media = sender.sent.get(0).media;
        assertTrue(media instanceof org.telegram.tgnet.TLRPC.TL_messageMediaGeo);
        // 55.75582612345 is expected as 55.755826, reduced to six decimal places.
        assertEquals(55.755826, media.geo.lat, 0);
        java.util.HashSet<Long> peers = new java.util.HashSet<>();
        for (org.telegram.messenger.SendMessageParams params : sender.sent) {
            peers.add(params.peer);
        }
        // Dialog −100 is expected to go out with peer 100, and dialog 42 with peer 42.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(100L, 42L)), peers);
    }

    @Test
    public void previewOverlayHidesFiveSecondsAfterTheLastChange() {
        org.telegram.ui.Cells.PreviewCell cell = new org.telegram.ui.Cells.PreviewCell(org.robolectric.RuntimeEnvironment.getApplication());
        CallbackAdapter preview = new CallbackAdapter(cell, 0);
        org.telegram.ui.Cells.MessageCell message = new org.telegram.ui.Cells.MessageCell(org.robolectric.RuntimeEnvironment.getApplication());
        preview.onCellStateChanged(message, 0);
        // The change turns state 2 on for the message straight away.
        assertTrue(preview.isStateActive(message, 2));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        // A second change after 4 seconds restarts the timer, so a further 4 seconds, 8 in all,
        // still leave state 2 on.
        preview.onCellStateChanged(message, 0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, cell.activeState);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // By now 6 seconds have passed since the last change, beyond the five-second limit, so the
        // state is back to 0.
        assertEquals(0, cell.activeState);
        cell.active = false;
        preview.onCellStateChanged(message, 0);
        // With the cell inactive, a change no longer turns state 2 on.
        assertEquals(0, cell.activeState);
    }

    @Test
    public void codecAdapterIsAsynchronousFromApi31() throws Exception {
        CallbackAdapter factory = new CallbackAdapter(org.robolectric.RuntimeEnvironment.getApplication(), 0);
        t2.l_2 adapter = factory.c(new b8.x7_2(new d2.x_2("video/avc")));
        // Built from the application context, the factory's adapter for a video/avc format is
        // expected to run asynchronously.
        assertTrue(adapter.asynchronous);
    }

    @Test
    public void textInsertReplacesRangeAndMovesCaret() {
        org.telegram.ui.Components.TextEditorSheet sheet = new org.telegram.ui.Components.TextEditorSheet();
        CallbackAdapter insert = new CallbackAdapter(sheet, 0);
        // Called while inputField is still unset, replaceText must return without throwing.
        insert.replaceText(0, 1, "x", false);
        sheet.inputField = new org.telegram.ui.Components.TextEditorSheet.InputView(org.robolectric.RuntimeEnvironment.getApplication());
        sheet.inputField.setText("hello world");
        insert.replaceText(6, 5, "there", true);
        // Replacing 5 characters from index 6 swaps "world" for "there". With the flag true, the
        // caret ends at 6 + 5 = 11, the end of the inserted text.
        assertEquals("hello there", sheet.inputField.getText().toString());
        assertEquals(11, sheet.inputField.getEditText().getSelectionStart());
        // An out-of-range replacement is logged and leaves the text as it was.
        insert.replaceText(20, 3, "?", false);
        assertEquals("hello there", sheet.inputField.getText().toString());
    }

    @Test
    public void hlsPeriodPreparesWhenTheLastWrapperIs() {
        q2.j_2 period = new q2.j_2();
        q2.p_2 audio = new q2.p_2();
        audio.Z = new w2.r1_2(new d2.p1_2(), new d2.p1_2());
        q2.p_2 video = new q2.p_2();
        video.Z = new w2.r1_2(new d2.p1_2());
        period.K = new q2.p_2[]{audio, video};
        period.I = 2;
        int[] prepared = {0};
        period.H = new q2.j_2.Callback() {
            public void b(q2.j_2 p) { prepared[0]++; }
            public void J0(w2.f1_2 source) { }
        };
        CallbackAdapter hls = new CallbackAdapter(period, 0);
        hls.rebuildSampleData();
        // The callback is expected only on the second rebuild, matching the two entries in
        // period.K.
        assertEquals(0, prepared[0]);
        hls.rebuildSampleData();
        assertEquals(1, prepared[0]);
        // audio is built from two d2.p1_2 objects and video from one, so 3 is expected, with
        // video's first object at index 2 after audio's two.
        assertEquals(3, period.J.a);
        assertSame(video.Z.a(0), period.J.a(2));
    }

    @Test
    public void balanceScreenPanelReadsItsInsetsAndFadesItsOverlay() throws Exception {
        // setup drives the activity through create, start and resume before the fragment is
        // presented.
        org.telegram.ui.LaunchActivity activity = org.robolectric.Robolectric.buildActivity(org.telegram.ui.LaunchActivity.class).setup().get();
        app.stars.StarsBalanceFragment fragment = new app.stars.StarsBalanceFragment();
        try {
            assertTrue(activity.presentFragment(fragment));
            fragment.onInsets(0, 48, 0, 30);
            org.telegram.messenger.EditorStateDelegate panel = (org.telegram.messenger.EditorStateDelegate) fragment.slidingLayout.geometry;
            // The second inset, 48 px, is converted to dp and added to a base of 9.66 for the blur
            // radius. The fourth inset, 30, is kept unchanged as the blur inset.
            assertEquals(9.66f + 48 / android.content.res.Resources.getSystem().getDisplayMetrics().density, panel.getBlurRadius(), EPS);
            assertEquals(30, panel.getBlurInset());
            panel.onVisibilityChanged(true);
            // Becoming visible starts the fragment's fade animator.
            assertTrue(fragment.fadeAnimator.state);
        } finally {
            // The screen's balance requests are answered on the main thread: let them finish.
            for (int i = 0; i < 30; i++) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // The reset comes after the idle loop, once the balance replies have run.
            server.MessagingServer.reset();
        }
    }
}
