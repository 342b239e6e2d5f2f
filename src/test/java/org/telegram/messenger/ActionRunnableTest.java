/*
 * Seeds WidgetCache's static widgets map, activeLoads list and pendingQueue by hand, then runs
 * ActionRunnable with a key, a width and a flag, and reads the sessions and the queue afterwards.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.utils.twidget.WidgetCache;
import org.telegram.utils.twidget.WidgetHost;
import org.telegram.utils.twidget.WidgetSession;

/** Kind 1: a width change re-queues an idle widget session last, or only resizes one that is loading. */
@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    /**
     * The three collections are static and shared by every test in the process, so they are
     * emptied after each test to keep sessions from leaking into the next one.
     */
    @After
    public void tearDown() {
        WidgetCache.widgets.clear();
        WidgetCache.activeLoads.clear();
        WidgetCache.pendingQueue.clear();
    }

    private static WidgetSession session(String key) {
        // The session is registered in WidgetCache.widgets under its key, which is how
        // ActionRunnable finds it. The host gets an empty byte array.
        WidgetSession s = new WidgetSession(key, 0, 1, 2, 0, null, true);
        s.host = new WidgetHost(RuntimeEnvironment.getApplication(), key, new byte[0]);
        WidgetCache.widgets.put(key, s);
        return s;
    }

    @Test
    public void widthChangeRequeuesIdleSessionOrResizesLoadingOne() {
        WidgetSession idle = session("a");
        WidgetSession other = session("b");
        WidgetCache.pendingQueue.add(idle);
        WidgetCache.pendingQueue.add(other);
        // The queue starts as [a, b]. Afterwards its size is still 2 with a at index 1, so a is
        // moved behind b rather than added a second time.
        new ActionRunnable("a", 320, true).run();
        assertEquals(320, idle.width);
        assertTrue(idle.reloadFlag);
        assertEquals(2, WidgetCache.pendingQueue.size());
        assertEquals(idle, WidgetCache.pendingQueue.get(1));

        WidgetSession loading = session("c");
        WidgetCache.activeLoads.add(loading);
        // Because c is in activeLoads, the width goes to the session and its host's measuredWidth,
        // while pendingQueue keeps its two entries and c is not queued.
        new ActionRunnable("c", 200, true).run();
        assertEquals(200, loading.width);
        assertEquals(200, loading.host.measuredWidth);
        assertEquals(2, WidgetCache.pendingQueue.size());
    }
}
