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
        assertSame(pages.secondPage, adapter.d(1));
        assertSame(pages.thirdPage, adapter.d(2));
        assertEquals("MAIN", adapter.g(0).toString());
        assertEquals("RECENT", adapter.g(1).toString());
        assertEquals("SAVED", adapter.g(2).toString());
        assertEquals("Files", new SwitchPagerAdapter(null, 1).g(3).toString());
    }
}
