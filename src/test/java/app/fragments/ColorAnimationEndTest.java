/*
 * Calls the colour animation's end listener directly, with a null animator, as if it had been
 * cancelled half way. The sheet's header must settle on the target 0xff202020 both in headerColor
 * and in its background drawable, with the header text in 0xffffffff. The accent must equal the
 * theme's G8 colour after the mixer's two colour sets are filled.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class ColorAnimationEndTest {

    @Test
    public void headerSettlesOnTheTargetColourAndTheMixedTheme() {
        ExpandableSheet sheet = new ExpandableSheet(RuntimeEnvironment.getApplication());
        ThemeColorMixer mixer = new ThemeColorMixer();
        // Both colour sets are filled before the end listener reads them: the "from" set for 0 and
        // the "to" set for 0xff202020.
        mixer.fillThemeColors(mixer.fromColors, 0, null);
        mixer.fillThemeColors(mixer.toColors, 0xff202020, null);

        // cancelled half way: the end still lands on the target
        new ColorAnimationEnd(sheet, 0xffffffff, 0xff202020, mixer).onAnimationEnd(null);

        assertEquals(0xff202020, sheet.headerColor);
        // The stored header colour and the bar's ColorDrawable must agree on the target.
        assertEquals(0xff202020, ((ColorDrawable) sheet.headerBar.getBackground()).getColor());
        assertEquals(0xffffffff, ((TextView) sheet.headerBar.getChildAt(0)).getCurrentTextColor());
        // The accent is the mixer's accent key, which keeps the theme's colour.
        assertEquals(Theme.getColor(Theme.G8), sheet.accentColor);
    }
}
