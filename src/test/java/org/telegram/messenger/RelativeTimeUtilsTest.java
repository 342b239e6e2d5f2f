/*
 * Checks formatRelative on US English for future and past offsets in seconds, minutes, hours,
 * months and years, including rounding: 90 s gives 2 minutes, 60 days gives 2 months, and 400 days
 * gives 1 year.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed offset in ms as relative time: rounded to the nearest unit, 30-day months, 365-day years. */
@RunWith(RobolectricTestRunner.class)
public class RelativeTimeUtilsTest {
    @Test
    public void offsetsFormatInTheirUnitAndDirection() {
        assertEquals("in 2 minutes", RelativeTimeUtils.formatRelative(90_000L, Locale.US));
        assertEquals("1 second ago", RelativeTimeUtils.formatRelative(-200L, Locale.US));
        assertEquals("3 hours ago", RelativeTimeUtils.formatRelative(-3 * 3_600_000L, Locale.US));
        assertEquals("in 2 months", RelativeTimeUtils.formatRelative(60L * 86_400_000L, Locale.US));
        assertEquals("1 year ago", RelativeTimeUtils.formatRelative(-400L * 86_400_000L, Locale.US));
    }
}
