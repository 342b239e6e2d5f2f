/*
 * Tests a widget session end to end: engine calls go through WidgetEngineProxy to an in-process
 * WidgetEngineService.Engine, and engine callbacks go through WidgetEngineCallbackProxy to a
 * recording Host. Host turns each one-way callback into a line of text in a queue. It answers each
 * two-way callback with values built from its arguments. The tests can then check which arguments
 * arrived, and that nulls arrive as nulls. The service's own fields are read directly for calls
 * that report nothing back.
 */
package org.telegram.utils.twidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A widget session round trip through both Binder proxies and the stand-in engine. */
@RunWith(RobolectricTestRunner.class)
public class WidgetEngineProxyTest {

    /**
     * Callbacks land in calls in arrival order, and next() takes the oldest one. Callbacks with no
     * record (onError, onSave, onDataReady) add nothing, so they never shift what next() returns.
     */
    static final class Host extends WidgetEngineCallbackStub {
        final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

        @Override
        public float[] computeVertices(int laneCount, byte[] vertices, float canvasScale, int widgetWidth, boolean virtualChatSelected, byte[] chatData) {
            // Example: computeVertices(4, null, 1.5f, 100, true, null) gives {4, 1.5, 1}. vertices
            // and chatData are never read, so null is accepted for them.
            return new float[]{laneCount, canvasScale, virtualChatSelected ? 1 : 0};
        }

        @Override
        public float measureText(int fontKey, byte[] text) {
            // Each byte counts 2.5 units, so "abc" measures 7.5.
            return text.length * 2.5f;
        }

        @Override
        public void onError(int message) {
        }

        @Override
        public void onBitmap(int sourceKey, Bitmap bitmap) {
            // A null bitmap is written as "null" instead of being dereferenced, so the
            // null-passing test can see it arrived as null.
            calls.add("bitmap " + sourceKey + " " + (bitmap == null ? "null" : bitmap.getWidth()));
        }

        @Override
        public void onStateChanged(byte[] state) {
            calls.add("state " + new String(state, StandardCharsets.UTF_8));
        }

        @Override
        public void onFrame(byte[] payload, byte[] metadata, double imageDirtyX, int imageDirtyY, int imageWidth, float align, float layoutWidth, int layoutHeight, int minLines) {
            // Only payload, imageDirtyX and imageWidth are recorded; a double prints with ".0", as
            // in 2500.0.
            calls.add("frame " + new String(payload, StandardCharsets.UTF_8) + " " + imageDirtyX + " " + imageWidth);
        }

        @Override
        public void onEvent(int actionX, int type, byte[] actionY) {
            calls.add("event " + actionX + " " + type + " " + new String(actionY, StandardCharsets.UTF_8));
        }

        @Override
        public void onSave(byte[] include) {
        }

        @Override
        public void onDataReady(int kind, byte[] returnsPayload) {
        }

        @Override
        public void onFlush(int index, int layoutY, int renderedWidth, int[] renderedHeight) {
            // A null array is recorded as "null"; otherwise only its length is recorded.
            calls.add("flush " + index + " " + (renderedHeight == null ? "null" : renderedHeight.length));
        }

        @Override
        public byte[] requestImage(int actionType, int imageWidthPx, int layoutReflow, int imageHeightPx, int interpolation) {
            // Width 0 answers null, which tests the null reply path. Otherwise the reply is width
            // and height narrowed to bytes, so (10, 20) gives {10, 20}.
            return imageWidthPx == 0 ? null : new byte[]{(byte) imageWidthPx, (byte) imageHeightPx};
        }

        @Override
        public void onClosed(int closeMode) {
            calls.add("closed " + closeMode);
        }

        String next() throws InterruptedException {
            // Waits at most five seconds and gives null on timeout, so a missing callback fails
            // the next assertEquals instead of hanging the test.
            return calls.poll(5, TimeUnit.SECONDS);
        }
    }

    @Test
    public void sessionRoundTripsThroughTheProxies() throws Exception {
        WidgetEngineService.Engine service = new WidgetEngineService.Engine();
        WidgetEngineProxy engine = new WidgetEngineProxy();
        // The service is set as the proxy's remote, so calls reach it in-process and its fields
        // show what arrived.
        engine.remote = service;
        Host host = new Host();

        // A fresh service is expected to hand out handle 1, and to report {"loaded":true} before
        // any other callback.
        long handle = engine.createWidget("w".getBytes(), null, 2f, 1f, 160, null, null, null, null, false, host);
        assertEquals(1L, handle);
        assertEquals("state {\"loaded\":true}", host.next());

        engine.setContent(handle, "hello".getBytes(StandardCharsets.UTF_8));
        engine.setLayout(handle, 320, 1f, 2f, 1080, true, true, 0, 0);
        engine.setVisible(handle, true);
        engine.renderFrame(handle, 2500f, true, false, false);
        // Each part of the record comes from an earlier call: "hello" from setContent, 2500.0 from
        // renderFrame's first argument, and 320 from setLayout's width.
        assertEquals("frame hello 2500.0 320", host.next());
        assertTrue(service.widgets.get(handle).visible);

        engine.postMessage(handle, 7L, 3, "ping".getBytes(StandardCharsets.UTF_8));
        // postMessage has no callback, so the widget record kept by the service is read to see the
        // bytes arrived.
        assertEquals("ping", new String(service.widgets.get(handle).lastMessage, StandardCharsets.UTF_8));

        // setPreferences is two-way and carries its arguments
        engine.setPreferences(true, true, new byte[]{1, 2});
        assertTrue(service.followSystem && service.useLightTheme);
        assertArrayEquals(new byte[]{1, 2}, service.palette);

        engine.destroy(handle);
        // Destroying is expected to report close mode 0 and to drop the widget from the service.
        assertEquals("closed 0", host.next());
        assertFalse(service.widgets.containsKey(handle));
    }

    @Test
    public void callbackProxyCarriesRepliesAndNulls() throws Exception {
        Host host = new Host();
        WidgetEngineCallbackProxy callback = new WidgetEngineCallbackProxy();
        // Calls go straight into Host, so this test checks the callback proxy alone.
        callback.remote = host;

        assertArrayEquals(new float[]{4f, 1.5f, 1f}, callback.computeVertices(4, null, 1.5f, 100, true, null), 0f);
        assertEquals(7.5f, callback.measureText(1, "abc".getBytes()), 0f);
        assertArrayEquals(new byte[]{10, 20}, callback.requestImage(0, 10, 0, 20, 0));
        // A null reply comes back as null, not as an empty array.
        assertEquals(null, callback.requestImage(0, 0, 0, 0, 0));

        callback.onBitmap(5, null);
        assertEquals("bitmap 5 null", host.next());
        callback.onFlush(2, 0, 10, null);
        assertEquals("flush 2 null", host.next());
    }
}
