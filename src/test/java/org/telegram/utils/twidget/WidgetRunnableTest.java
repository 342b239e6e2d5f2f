/*
 * Tests the widget host runtime against an in-process engine service, attached to
 * WidgetEngineMap.instance before each test. One test waits for a started host to load and show a
 * frame. The others run WidgetRunnable by hand with PUBLISH or ENGINE_DIED and check the host's
 * state right after. Between steps, virtual time on the Robolectric main looper is moved forward.
 * This lets the restart limit and the one-minute window be checked without real waiting.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The widget host runtime: frames, state and engine deaths, on the stand-in engine. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRunnableTest {
    /**
     * A new engine service for each test; setUp attaches it to the shared map before the test body
     * runs.
     */
    private WidgetEngineService.Engine service;

    @Before
    public void setUp() {
        service = new WidgetEngineService.Engine();
        WidgetEngineMap.instance.attach(service);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms looper time plus a 5 ms real sleep: about 6 s virtual and
        // 1.5 s real. It returns without failing, so the caller's asserts report a timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private WidgetHost host(String key) {
        WidgetHost host = new WidgetHost(RuntimeEnvironment.getApplication(), key, "w".getBytes());
        // The width of 200 and the content "hello" are what the first test expects back in the
        // shown frame's size and buffer.
        host.measuredWidth = 200;
        host.content = "hello".getBytes(StandardCharsets.UTF_8);
        return host;
    }

    @Test
    public void aStartedWidgetLoadsTakesItsDataAndShowsFrames() throws Exception {
        WidgetHost host = host("session-1");
        host.setData("{\"count\":1}");
        host.start();
        waitFor(() -> host.loaded && host.framesShown > 0);

        assertTrue(host.loaded);
        // pendingData is expected to be cleared once loaded, which shows the data set before start
        // was taken.
        assertNull(host.pendingData);
        WidgetFrame frame = host.engine.currentFrame;
        assertEquals(200, frame.size);
        assertEquals("hello", new String(frame.buffer.data, StandardCharsets.UTF_8));
        assertTrue(service.widgets.get(host.engine.handle).visible);
    }

    @Test
    public void framesOffByMoreThanOneAreDropped() {
        WidgetHost host = host("session-2");
        host.start();
        WidgetEngine2 widget = host.engine;
        // A size of 201 is one off the measured 200, so the frame is still published and becomes
        // currentFrame.
        WidgetFrame shown = new WidgetFrame(new byte[1], 201);
        widget.pendingFrame = shown;
        new WidgetRunnable(widget, WidgetRunnable.PUBLISH).run();
        assertSame(shown, widget.currentFrame);

        // 198 is two off 200, so it is expected to be dropped. The shown frame stays, the dropped
        // buffer is released, and waitingForFrame is cleared.
        WidgetFrame off = new WidgetFrame(new byte[1], 198);
        widget.pendingFrame = off;
        widget.waitingForFrame = true;
        new WidgetRunnable(widget, WidgetRunnable.PUBLISH).run();
        assertSame(shown, widget.currentFrame);
        assertTrue(off.buffer.released);
        assertTrue(!widget.waitingForFrame);
    }

    @Test
    public void aDeadReportCountsOncePerHostGeneration() throws Exception {
        WidgetHost host = host("session-3");
        host.owner = new Object();
        host.start();
        WidgetEngine2 widget = host.engine;
        // The same dead report, published twice in one host generation, is expected to count once.
        for (int i = 0; i < 2; i++) {
            widget.pendingState = new JSONObject("{\"dead\":\"out of memory\"}");
            new WidgetRunnable(widget, WidgetRunnable.PUBLISH).run();
        }
        WidgetState state = WidgetStates.get(host);
        assertEquals(1, state.stopCount);
        assertTrue(state.stopped);

        // A new generation makes the next report count again. The total is also expected in the
        // "widget_states" preferences under "stops_" plus the host key.
        host.generation++;
        widget.pendingState = new JSONObject("{\"dead\":\"out of memory\"}");
        new WidgetRunnable(widget, WidgetRunnable.PUBLISH).run();
        assertEquals(2, state.stopCount);
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("widget_states", 0).getInt("stops_session-3", 0));
    }

    @Test
    public void theEngineRestartsAtMostTwiceAMinute() {
        WidgetHost host = host("session-4");
        host.start();
        WidgetEngine2 first = host.engine;
        new WidgetRunnable(first, WidgetRunnable.ENGINE_DIED).run();
        // A death zeroes the old engine's handle, and the host is expected to hold a replacement.
        assertEquals(0L, first.handle);
        assertNotSame(first, host.engine);

        // The deaths come 10 s apart, so all three fall within one minute; the third leaves the
        // host with no engine and the stop text on both host and engine.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        new WidgetRunnable(host.engine, WidgetRunnable.ENGINE_DIED).run();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        WidgetEngine2 third = host.engine;
        new WidgetRunnable(third, WidgetRunnable.ENGINE_DIED).run();
        assertNull(host.engine);
        assertEquals("Widget engine stopped", host.errorText);
        assertEquals("Widget engine stopped", third.statusMessage);

        // a minute after the first death the count starts over
        host.start();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        new WidgetRunnable(host.engine, WidgetRunnable.ENGINE_DIED).run();
        // 61 s after the first death, one more death again gets a replacement engine.
        assertTrue(host.engine != null);
    }
}
