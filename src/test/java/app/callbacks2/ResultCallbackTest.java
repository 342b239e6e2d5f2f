/*
 * Runs ResultCallback with two sets of constructor arguments. In the first test it gets a panel, a
 * StatusTitleView, a compose request and two ints. The test checks the panel's fields and the
 * title subtitle after successful answers and after two kinds of error. In the second test it gets
 * a request id holder, a WebPageCallback and a delegate holder. The test checks that a pending web
 * page preview is delivered only when a notification brings the matching page, and that other
 * media and errors report null.
 */
package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.ui.ActionBar.StatusTitleView;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.e0_2;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    /**
     * Wraps a plain string as text with no entities.
     */
    private static TLRPC.TL_textWithEntities text(String s) {
        TLRPC.TL_textWithEntities t = new TLRPC.TL_textWithEntities();
        t.text = s;
        return t;
    }

    @Test
    public void aiComposeStoresEachSlotAndFloodShowsThePremiumLimit() {
        Context context = RuntimeEnvironment.getApplication();
        e0_2 panel = new e0_2(new FrameLayout(context), null);
        panel.K2 = new org.telegram.ui.Components.ItemListAdapter((items, adapter) -> { });
        StatusTitleView title = new StatusTitleView(context);
        title.setSubtitle("loading");
        TLRPC.TL_messages_composeMessageWithAI req = new TLRPC.TL_messages_composeMessageWithAI();
        TLRPC.TL_composedMessageWithAI answer = new TLRPC.TL_composedMessageWithAI();
        answer.result_text = text("fixed");

        // The test expects a successful answer to change these to -1 and false.
        panel.M2 = 2;
        panel.N2 = true;
        // A success is expected to store the request at index 2 of O2, put the result text into
        // c2, which e2 then shares, and clear the title subtitle.
        new ResultCallback(panel, title, req, 2, 3).a(answer, null);
        assertEquals(-1, panel.M2);
        assertFalse(panel.N2);
        assertSame(req, panel.O2[2]);
        assertEquals("fixed", panel.c2.toString());
        assertSame(panel.c2, panel.e2);
        assertNull(title.subtitle);

        // When diff_text is present, c2 is expected to take it instead of result_text.
        answer.diff_text = text("~diff~");
        new ResultCallback(panel, title, req, 2, 3).a(answer, null);
        assertEquals("~diff~", panel.c2.toString());
        // With 0 as the first int, the plain result text is expected in W1 even though diff_text
        // is set.
        new ResultCallback(panel, title, req, 0, 3).a(answer, null);
        assertEquals("fixed", panel.W1.toString());

        title.setSubtitle("loading");
        TLRPC.TL_error flood = new TLRPC.TL_error();
        flood.text = "aicompose_flood_premium";
        // The premium flood error is expected to set G2 and clear F2, leave the subtitle as it
        // was, and show a bulletin that starts with AI limit reached.
        new ResultCallback(panel, title, req, 1, 3).a(null, flood);
        assertTrue(panel.G2);
        assertFalse(panel.F2);
        assertEquals("loading", title.subtitle);
        assertTrue(Bulletin.getVisibleBulletin().layout.getText().toString().startsWith("AI limit reached"));

        // Any other error text is expected to flip both flags the other way and leave Z1 null.
        flood.text = "MESSAGE_TOO_LONG";
        new ResultCallback(panel, title, req, 1, 3).a(null, flood);
        assertTrue(panel.F2);
        assertFalse(panel.G2);
        assertNull(panel.Z1);
    }

    @Test
    public void pendingPreviewWaitsForItsPageAndOtherMediaReportNull() {
        ArrayList<Object> results = new ArrayList<>();
        // Holds the pending request id; the callback is expected to set it to -1 once an answer
        // arrives.
        int[] request = {5};
        NotificationCenter.NotificationCenterDelegate[] holder = new NotificationCenter.NotificationCenterDelegate[1];
        TL_account.webPagePreview preview = new TL_account.webPagePreview();
        preview.media = new TLRPC.TL_messageMediaWebPage();
        preview.media.webpage = new TLRPC.TL_webPagePending();
        preview.media.webpage.id = 42;
        // A pending web page gives no result yet; the page with id 42 is only delivered when a
        // notification brings it.
        new ResultCallback(request, (app.fragments.WebPageCallback) results::add, holder, 0, 7).a(preview, null);
        assertEquals(-1, request[0]);
        assertTrue(results.isEmpty());

        TLRPC.TL_webPage other = new TLRPC.TL_webPage();
        other.id = 7;
        // A page with a different id is ignored.
        NotificationCenter.getInstance(0).postNotificationName(59, other);
        assertTrue(results.isEmpty());
        TLRPC.TL_webPage page = new TLRPC.TL_webPage();
        page.id = 42;
        // The matching page is delivered once, and then the delegate holder is cleared, so a
        // repeat notification delivers nothing more.
        NotificationCenter.getInstance(0).postNotificationName(59, page);
        assertEquals(1, results.size());
        assertSame(page, results.get(0));
        assertNull(holder[0]);
        NotificationCenter.getInstance(0).postNotificationName(59, page);
        assertEquals(1, results.size());

        // Photo media is not a web page preview, so null is reported.
        preview.media = new TLRPC.TL_messageMediaPhoto();
        new ResultCallback(request, (app.fragments.WebPageCallback) results::add, holder, 0, 7).a(preview, null);
        assertNull(results.get(1));

        // A refused request (no preview, an error) reports null too.
        new ResultCallback(request, (app.fragments.WebPageCallback) results::add, holder, 0, 7).a(null, new TLRPC.TL_error());
        assertEquals(3, results.size());
        assertNull(results.get(2));
    }
}
