package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** A pack load asks the server for the difference; its answer goes through ResultDispatcher and LangPackUpdateTask. */
@RunWith(RobolectricTestRunner.class)
public class ResultDispatcherTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    @Test
    public void aPackLoadAppliesTheServersDifferenceAndEndsItsRequest() throws Exception {
        LocaleController controller = LocaleController.getInstance();
        LocaleInfo info = new LocaleInfo();
        info.langCode = "xx";
        info.diffVersion = 3;
        MessagingServer.handle(TLRPC.TL_langpack_getDifference.class, (account, req) -> {
            TLRPC.TL_langPackDifference difference = new TLRPC.TL_langPackDifference();
            difference.lang_code = req.lang_code;
            difference.from_version = req.from_version;
            difference.version = req.from_version + 1;
            return difference;
        });
        // A load with no strings at hand (status 1) fetches them.
        new LocalePackApplier(controller, null, new int[]{1}, info, "xx", false, 0, null, 1, null).run();
        assertTrue(controller.pendingRequests.get("xx") instanceof PendingQueue);
        for (int i = 0; i < 500 && info.diffVersion == 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(4, info.diffVersion);
        assertNull(controller.pendingRequests.get("xx"));
    }
}
