/*
 * Checks IntentDispatchTask with an intent that carries reply text and a recipient chat id. While
 * PushSettings.paused is true nothing is sent; once it is false, a sendMessage with that text
 * reaches the named user. The handler pushes each request into a blocking queue so the test can
 * wait for the send.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.TLRPC;

import server.MessagingServer;

/** A voice assistant's reply: the intent's text is sent to the chat it names, unless the app is locked or push is paused. */
@RunWith(RobolectricTestRunner.class)
public class IntentDispatchTaskTest {

    @After
    public void tearDown() {
        MessagingServer.reset();
        // Resetting paused keeps later tests from inheriting it when an assertion fails midway.
        PushSettings.paused = false;
    }

    @Test
    public void sendsTheTextToTheNamedUserUnlessPaused() throws Exception {
        TLRPC.User user = new TLRPC.TL_user();
        user.id = 4242;
        // Registers user 4242, the same id the intent extra names below.
        MessagesController.getInstance(AccountRegistry.selectedAccount).putUser(user);
        LinkedBlockingQueue<TLRPC.TL_messages_sendMessage> sent = new LinkedBlockingQueue<>();
        MessagingServer.handle(TLRPC.TL_messages_sendMessage.class, (account, req) -> {
            sent.add(req);
            return new TLRPC.TL_updates();
        });
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TEXT, "on my way");
        intent.putExtra("com.google.android.voicesearch.extra.RECIPIENT_CONTACT_CHAT_ID", "4242");

        PushSettings.paused = true;
        new IntentDispatchTask(intent, 0).run();
        // Nothing arriving within 300 ms is the evidence that the paused run sent nothing.
        assertNull(sent.poll(300, TimeUnit.MILLISECONDS));

        PushSettings.paused = false;
        new IntentDispatchTask(intent, 0).run();
        TLRPC.TL_messages_sendMessage req = sent.poll(5, TimeUnit.SECONDS);
        assertEquals("on my way", req.message);
        assertEquals(4242, req.peer.user_id);
    }
}
