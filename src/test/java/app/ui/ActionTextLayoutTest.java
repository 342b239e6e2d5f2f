package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.telegram.messenger.MessagesController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.ListDialogBase;

import server.MessagingServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ActionTextLayoutTest {
    @After
    public void tearDown() {
        MessagingServer.reset();
    }

    /** Opens the voters popup of the stand-in's sample poll (channel 9101, message 1) for option 1 and waits for its rows. */
    private static ListDialogBase voters(BaseFragment fragment, long[] picked) throws InterruptedException {
        ActionTextLayout layout = new ActionTextLayout(0, fragment.getContext(), null);
        ListDialogBase list = layout.createPopup(fragment, -9101L, 1, new byte[] {1}, 4, peer -> picked[0] = (Long) peer);
        assertSame(list, layout.createPopup(fragment, 1L, 1, null, 0, null));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(list.listAdapter.items.isEmpty());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 200 && list.listAdapter.items.size() < 4; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String row(ListDialogBase list, int i) {
        return ((TextView) list.listAdapter.items.get(i).view).getText().toString();
    }

    /** The popup lists the option's voters that the server holds, newest first; a tap gives the voter; the app's edits stay its own. */
    @Test
    public void votersPopupLoadsTheOptionsVotersAfterASecondAndATapGivesThePeer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BaseFragment fragment = new BaseFragment() {
            @Override
            public Context getContext() {
                return context;
            }
        };
        long[] picked = new long[1];
        ListDialogBase list = voters(fragment, picked);
        assertEquals(4, list.listAdapter.items.size());
        assertEquals("Hana Eve Cleo Ben", row(list, 0) + " " + row(list, 1) + " " + row(list, 2) + " " + row(list, 3));
        list.listAdapter.items.get(0).view.performClick();
        assertEquals(9018L, picked[0]);
        // A name changed only in the app's copy is not the server's: the next popup shows the server's again.
        MessagesController.getInstance(0).getUser(9018L).first_name = "Zed";
        assertEquals("Hana", row(voters(fragment, picked), 0));
    }
}
