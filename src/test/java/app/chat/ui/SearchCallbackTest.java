/*
 * Tests the debounced search in SearchFragment and its results handling. Two SearchCallback
 * instances, roles 0 and 1, share one fragment: role 0 takes typed text and role 1 takes result
 * lists. A FragmentClickListener then clears the header toggle.
 */
package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class SearchCallbackTest {

    @Test
    public void typingDebouncesTheSearchAndLateResultsAreDropped() {
        int[] searches = new int[1];
        SearchFragment fragment = new SearchFragment(new TLRPC.User(), 1, () -> searches[0]++);
        SearchCallback query = new SearchCallback(fragment, 0);
        SearchCallback results = new SearchCallback(fragment, 1);

        query.a("ca");
        // Typing "cap" 200 ms after "ca" restarts the wait: 349 ms later nothing has run, and one
        // more millisecond triggers exactly one search. The search therefore fires 350 ms after
        // the last keystroke and uses only the newest text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        query.a("cap");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(349));
        assertEquals(0, searches[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, searches[0]);
        assertEquals("cap", fragment.query);

        results.a(Arrays.asList("Cap #1", "Cap #2"));
        assertEquals(Arrays.asList("Cap #1", "Cap #2"), fragment.items);

        // After the query is cleared, the late "Cap #3" answer must not replace anything, and
        // recent still holds the earlier results.
        query.a("");
        results.a(Arrays.asList("Cap #3"));
        assertEquals(Arrays.asList("Cap #1", "Cap #2"), fragment.recent);

        fragment.headerView.toggle.on = true;
        // Clicking role 0 turns the toggle off and shows the recent list again as the items.
        new FragmentClickListener(fragment, 0).onClick(null);
        assertTrue(!fragment.headerView.toggle.on);
        assertEquals(fragment.recent, fragment.items);
    }
}
