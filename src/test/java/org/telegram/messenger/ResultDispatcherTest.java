package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

/** A language pack answer is handed to the UI thread, where its request ends and the pack is applied. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    @Test
    public void aPackAnswerEndsItsRequestAndIsAppliedOnTheUiThread() {
        LocaleController controller = LocaleController.getInstance();
        LocaleInfo info = new LocaleInfo();
        info.langCode = "xx";
        PendingQueue mine = new PendingQueue();
        mine.pending = new java.util.ArrayList();
        controller.pendingRequests.put("xx", mine);
        boolean[] done = new boolean[1];
        TLRPC.TL_langPackDifference difference = new TLRPC.TL_langPackDifference();
        difference.lang_code = "xx";
        difference.version = 4;
        new ResultDispatcher(controller, "xx", mine, info, 0, new DualRunTask(() -> done[0] = true, mine, 0), 0).run(difference, null);
        assertFalse(done[0]);
        ShadowLooper.idleMainLooper();
        assertNull(controller.pendingRequests.get("xx"));
        assertEquals(4, info.diffVersion);
        assertTrue(done[0]);
    }
}
