/*
 * Tests StyleFactory's colour and style helpers and the theme colour providers under Robolectric,
 * driven by static switches: GlassSettings.glassEnabled, DeviceInfo.flags and two boolean fields
 * reached through qv.r1(0).B7. Each test flips some of these, then reads blended colours, preview
 * permission, header colours and divider settings. reset() restores every switch after each test,
 * so the tests do not depend on their order.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import app.style.SurfaceStyle;
import app.ui.helpers.StyleFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.DeviceInfo;
import org.telegram.messenger.GlassSettings;
import org.telegram.messenger.j0_2;
import org.telegram.messenger.qv;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class GlassStyleTest {

    /**
     * DARK answers 0xff101010 for the window background key and 0xff202020 for every other key,
     * and serves as the custom host below.
     */
    private static final ActionBarHost DARK = key -> key == Theme.keyWindowBackground ? 0xff101010 : 0xff202020;

    /**
     * Each test changes these statics, so all four are restored here.
     */
    @After
    public void reset() {
        GlassSettings.glassEnabled = true;
        DeviceInfo.flags = 0;
        ((j0_2) qv.r1(0).B7.B.b).c = false;
        ((j0_2) qv.r1(0).B7.C.b).c = false;
    }

    @Test
    public void blendColorSolvesForTheOverlayAndClamps() {
        // Alpha 0 yields 0 whatever the colours; alpha above 1 returns the target with full alpha,
        // so 0x20336699 becomes 0xff336699.
        assertEquals(0, StyleFactory.blendColor(0f, Color.WHITE, Color.RED));
        assertEquals(0xff336699, StyleFactory.blendColor(1.5f, Color.WHITE, 0x20336699));
        // White under half alpha: 128 = x * 0.5 + 255 * 0.5 gives x = 1.
        assertEquals(Color.argb(128, 1, 1, 1), StyleFactory.blendColor(0.5f, Color.WHITE, Color.rgb(128, 128, 128)));
        // A darker target than reachable clamps at 0.
        assertEquals(Color.argb(26, 0, 0, 0), StyleFactory.blendColor(0.1f, Color.WHITE, Color.BLACK));
    }

    @Test
    public void previewIsVetoedByTheGlobalFlagOrTheSettingOfTheThemeKind() {
        // With no switch set, preview is allowed for a null host.
        assertTrue(StyleFactory.isPreviewAllowed(0, null));
        ((j0_2) qv.r1(0).B7.B.b).c = true;
        assertFalse(StyleFactory.isPreviewAllowed(0, null));
        // Setting B vetoes light themes only; C vetoes dark ones.
        assertTrue(StyleFactory.isPreviewAllowed(0, DARK));
        ((j0_2) qv.r1(0).B7.C.b).c = true;
        assertFalse(StyleFactory.isPreviewAllowed(0, DARK));
        GlassSettings.glassEnabled = false;
        ((j0_2) qv.r1(0).B7.B.b).c = false;
        // B is cleared again and C only affects hosts like DARK, so this false comes from
        // glassEnabled alone.
        assertFalse(StyleFactory.isPreviewAllowed(0, null));
    }

    @Test
    public void headerColorsAreTranslucentOnlyWithPreview() {
        int icon = Theme.getColor(Theme.keyHeaderIcon);
        ThemeColorProvider provider = new ThemeColorProvider(0, null);
        // The header icon colour gets alpha factor 0.76 by default, 0.85 with DeviceInfo.flags set
        // to 262144, and is forced opaque once glass is off.
        assertEquals(Theme.multAlpha(0.76f, icon), provider.getColor(null, false));
        DeviceInfo.flags = 262144;
        assertEquals(Theme.multAlpha(0.85f, icon), provider.getColor(null, false));
        GlassSettings.glassEnabled = false;
        assertEquals(icon | 0xff000000, provider.getColor(null, false));
        // Mode 5 blends over the window background unless active.
        assertEquals(Theme.multAlpha(0.9f, -15658735), new ThemeMultiAdapter(5).getColor(null, true));
    }

    @Test
    public void styleWidthsAndDividerRulesFollowCustomColors() {
        // With no host the primary style uses width dpf2(0.4f) and shadow colour 0x11000000.
        SurfaceStyle primary = StyleFactory.createPrimaryStyle(null);
        assertEquals(AndroidUtilities.dpf2(0.4f), primary.primaryWidth, 0.001f);
        assertEquals(0x11000000, primary.shadowLight);

        // Without a host the text colour is 0 and the stroke width is whatever the field holds.
        DividerColorProvider plain = StyleFactory.createToggleStyle(null);
        plain.strokeWidth = 3f;
        assertEquals(0, plain.getTextColor());
        assertEquals(3f, plain.getStrokeWidth(), 0f);
        // With DARK the text colour is its answer for non-background keys, 0xff202020, and the
        // stroke width is dpf2(1f).
        DividerColorProvider custom = StyleFactory.createToggleStyle(DARK);
        assertEquals(0xff202020, custom.getTextColor());
        assertEquals(AndroidUtilities.dpf2(1f), custom.getStrokeWidth(), 0f);
        // An opaque custom divider background hides the edge colours.
        custom.topColorKey = Theme.keyHeaderText;
        assertEquals(0, custom.getTopColor());
    }
}
