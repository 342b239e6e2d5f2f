/*
 * Checks that mode 0 of SwitchPagerAdapter returns pages two and three directly from the
 * PagesContainer fields and gives its three pages upper-case titles. It also checks that mode 1
 * accepts a null container and titles page 3 "Files".
 */
package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchPagerAdapterTest {

    @Test
    public void threePageModeTakesItsPagesFromThePagesContainerUnderUpperCasedTitles() {
        PagesContainer pages = new PagesContainer();
        pages.firstPage = new View(RuntimeEnvironment.getApplication());
        pages.secondPage = new View(RuntimeEnvironment.getApplication());
        pages.thirdPage = new View(RuntimeEnvironment.getApplication());
        SwitchPagerAdapter adapter = new SwitchPagerAdapter(pages, 0);
        // assertSame requires the very View objects stored in the container, not copies.
        assertSame(pages.secondPage, adapter.createView(1));
        assertSame(pages.thirdPage, adapter.createView(2));
        assertEquals("MAIN", adapter.getPageTitle(0).toString());
        assertEquals("RECENT", adapter.getPageTitle(1).toString());
        assertEquals("SAVED", adapter.getPageTitle(2).toString());
        assertEquals("Files", new SwitchPagerAdapter(null, 1).getPageTitle(3).toString());
    }
}
