/*
 * Exercises the default delegate object built by CallbackAdapter(17) in four groups of calls. They
 * cover a text codec round trip, the fixed answers for formats with and without w set, the enter
 * and exit slide of a SlideLayout with its callbacks, and passing a theme state on to the
 * ThemeManager singleton.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.ThemeManager;
import org.telegram.ui.Components.SlideLayout;

/** The default delegates (CallbackAdapter): Base64 codec, DRM-unsupported player parts, spring slide, theme relay. */
@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    private final CallbackAdapter adapter = new CallbackAdapter(17);

    @Test
    public void base64CodecRoundTripsOnOneLine() {
        // Casting i * 7 to byte wraps past 127, so the input holds negative as well as positive
        // bytes. The 200 bytes encode to 268 characters, longer than a 76-character MIME line, so
        // an encoder that wraps lines would insert a break.
        byte[] data = new byte[200];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        String text = adapter.B0(data);
        assertFalse(text.contains("\n"));
        assertArrayEquals(data, adapter.q2(text));
        // Three bytes map to exactly four characters, so this also pins that no padding or
        // trailing newline is appended.
        assertEquals("AAEC", adapter.B0(new byte[]{0, 1, 2}));
    }

    @Test
    public void drmIsUnsupported() throws Exception {
        // With w unset, D2 must give 0 and F2 null. The same MIME type with w set to any object
        // must give 1 from D2 and an error object from F2.
        d2.x_2 clear = new d2.x_2("video/avc");
        assertEquals(0, adapter.D2(clear));
        assertNull(adapter.F2(null, clear));
        d2.x_2 protectedFormat = new d2.x_2("video/avc");
        protectedFormat.w = new Object();
        assertEquals(1, adapter.D2(protectedFormat));
        assertEquals(6001, ((p2.n_2) adapter.F2(null, protectedFormat)).error.errorCode);
        assertSame(p2.l_2.v, adapter.p0(null, protectedFormat));
        assertEquals(1, adapter.i2());
        // Reaching the AssertionError means no exception came. Catching only the named type lets
        // any other exception fail the test.
        try {
            adapter.P0();
            throw new AssertionError("openSession must fail");
        } catch (android.media.MediaDrmException expected) {
        }
        try {
            adapter.b0();
            throw new AssertionError("provisioning must fail");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void slidesInFromItsHeightAndOutToIt() {
        SlideLayout layout = new SlideLayout(RuntimeEnvironment.getApplication());
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 600);
        // Single-element arrays let the lambdas store values the test reads afterwards, since
        // captured locals must be effectively final.
        float[] reported = new float[1];
        boolean[] ended = new boolean[2];
        // The first runnable asserts that ended[0] is already set, so the second runnable must
        // have run before it. Under Robolectric the checks right after each call expect the slide
        // already finished.
        adapter.animateEnter(layout, () -> assertTrue(ended[0]), () -> ended[0] = true, offset -> reported[0] = offset);
        assertEquals(0f, layout.getTranslationY(), 0f);
        assertEquals(0f, reported[0], 0f);
        adapter.animateExit(layout, () -> { }, () -> ended[1] = true, offset -> reported[0] = offset);
        // Exit moves down by the full laid-out height, 600 from layout(0, 0, 100, 600).
        assertEquals(600f, layout.getTranslationY(), 0f);
        assertEquals(600f, reported[0], 0f);
        assertTrue(ended[1]);
    }

    @Test
    public void themeStateRelaysToThemeManager() {
        // h0 is expected to follow the flag passed to Z0, and the float array to reach
        // ThemeManager's activeState.
        adapter.Z0(true, new float[]{0.5f});
        assertTrue(adapter.h0());
        assertEquals(0.5f, ThemeManager.getInstance().activeState[0], 0f);
        adapter.Z0(false, null);
        assertFalse(adapter.h0());
    }
}
