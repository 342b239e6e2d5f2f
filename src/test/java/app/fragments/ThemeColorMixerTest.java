/*
 * ThemeColorMixer fills a SparseIntArray of theme keys from one background colour. It picks black
 * or white text depending on whether the background is light or dark, and derives further keys
 * from that pair. For background 0 it instead copies a supplied lookup into every key in
 * themeKeys. Its fromColors and toColors maps let applyHeaderTheme blend an ActionBar's title,
 * item, item background and subtitle colours by an intensity fraction.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorMixerTest {

    @Test
    public void darkBackgroundGivesWhiteTextCardAndMidTone() {
        ThemeColorMixer mixer = new ThemeColorMixer();
        SparseIntArray out = new SparseIntArray();
        mixer.fillThemeColors(out, 0xff102030, null);
        assertEquals(Color.WHITE, out.get(Theme.G6));
        assertEquals(Color.argb(60, 255, 255, 255), out.get(Theme.u8));
        // the mid-tone is halfway between background and text
        assertEquals(Color.rgb(0x88, 0x90, 0x98), out.get(Theme.wj));
        // these keep the theme's own colour
        assertEquals(Theme.getColor(Theme.G8), out.get(Theme.G8));
        assertEquals(Theme.getColor(Theme.I5), out.get(Theme.I5));
    }

    @Test
    public void lightBackgroundGivesBlackTextAndZeroKeepsTheTheme() {
        ThemeColorMixer mixer = new ThemeColorMixer();
        SparseIntArray out = new SparseIntArray();
        mixer.fillThemeColors(out, 0xfff0f0e0, null);
        assertEquals(Color.BLACK, out.get(Theme.G6));
        assertEquals(Color.argb(60, 0, 0, 0), out.get(Theme.u8));

        SparseIntArray theme = new SparseIntArray();
        // With background 0 the lookup's answer, here one fixed colour, lands in every theme key.
        mixer.fillThemeColors(theme, 0, key -> 0xff123456);
        for (int key : mixer.themeKeys) {
            assertEquals(0xff123456, theme.get(key));
        }
    }

    @Test
    public void headerColoursBlendFromTheStartColoursByIntensity() {
        ThemeColorMixer mixer = new ThemeColorMixer();
        mixer.fromColors.put(Theme.G6, Color.BLACK);
        mixer.toColors.put(Theme.G6, Color.WHITE);
        mixer.fromColors.put(Theme.u8, 0x00000000);
        mixer.toColors.put(Theme.u8, 0x80000000);
        ActionBar header = new ActionBar(RuntimeEnvironment.getApplication());
        header.backButtonImageView = new ImageView(RuntimeEnvironment.getApplication());

        mixer.applyHeaderTheme(header, 0.5f);

        int half = Color.rgb(128, 128, 128);
        // At intensity 0.5 the path from black to white reaches 127.5 per channel, which comes out
        // as 128; the title is child 0 and the subtitle child 1.
        assertEquals(half, ((TextView) header.getChildAt(0)).getCurrentTextColor());
        assertEquals(half, header.getItemsColor());
        // Alpha from 0x00 to 0x80 at half intensity gives 0x40, and the colour channels stay 0.
        assertEquals(0x40000000, header.getItemsBackgroundColor());
        assertEquals(Theme.multAlpha(0.45f, half), ((TextView) header.getChildAt(1)).getCurrentTextColor());
    }
}
