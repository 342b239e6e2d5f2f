/*
 * Runs MultiActionClickListener through its constructors for three clicks: connecting with a key,
 * opening a sponsored message's link, and scheduling a live stream from day, hour and minute
 * pickers. Each test builds the listener with what that click needs, calls onClick and checks the
 * effects on those objects. The scheduling test also checks the server's answer.
 */
package org.telegram.messenger.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.AccountContext;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.HourPicker;
import org.telegram.ui.MinutePicker;
import org.telegram.ui.ScheduleCallActivity;
import org.telegram.ui.Components.AnimatedChip;
import org.telegram.ui.Components.MediaCacheManager;
import org.telegram.ui.Wallet.KeyInputField;
import org.telegram.ui.Wallet.WalletPopupWindow;

import app.bridge2.ConnectButton;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MultiActionClickListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keyConnectClickConnectsOnceAndClosesThePopupOnSuccess() {
        ConnectButton button = new ConnectButton(context, null, true);
        KeyInputField field = new KeyInputField(context);
        field.setText("key");
        ArrayList<Object[]> calls = new ArrayList<>();
        WalletPopupWindow[] popup = {new WalletPopupWindow(context)};
        // The lambda records key, delete flag and callback; the key sent is "secret" from the
        // array, not the field's text "key".
        MultiActionClickListener click = new MultiActionClickListener(button, field,
                (key, delete, callback) -> calls.add(new Object[]{key, delete, callback}),
                new String[]{"secret"}, new boolean[]{true}, popup, null);
        click.onClick(button);
        // The second click comes while the button is loading, so only one connect call is made.
        click.onClick(button);
        assertEquals(1, calls.size());
        assertEquals("secret", calls.get(0)[0]);
        assertTrue(button.loading);
        ((org.telegram.ui.Wallet.ConnectResultCallback) calls.get(0)[2]).onResult(null);
        assertFalse(button.loading);
        assertNull(popup[0]);
    }

    @Test
    public void adClickOpensTheLinkAndMarksTheAdOpened() {
        VideoAds ads = new VideoAds(null);
        TLRPC.TL_sponsoredMessage message = new TLRPC.TL_sponsoredMessage();
        message.url = "https://example.com/ad";
        ads.current = message;
        boolean[] flags = new boolean[1];
        // The click reports through this callback, which sets flags[0] and clears the current ad.
        AdResultCallback callback = new AdResultCallback(ads, null, flags, null, new long[1], null, new long[1], 0, message);
        View view = new View(context);
        new MultiActionClickListener(ads, null, message, context, null, null, callback, 0).onClick(view);
        assertTrue(flags[0]);
        assertNull(ads.current);
        // The link is opened by starting an activity whose data is the ad's url.
        assertEquals("https://example.com/ad", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void keyOverLimitIsNotSent() {
        ConnectButton button = new ConnectButton(context, null, true);
        KeyInputField field = new KeyInputField(context);
        // A 961-character key counts as over the limit, so nothing is sent and the button never
        // starts loading.
        field.setText(new String(new char[961]).replace('\0', 'k'));
        ArrayList<String> calls = new ArrayList<>();
        new MultiActionClickListener(button, field, (key, delete, callback) -> calls.add(key),
                new String[]{"x"}, new boolean[]{false}, new WalletPopupWindow[1], null).onClick(button);
        assertTrue(calls.isEmpty());
        assertFalse(button.loading);
    }

    /** The click schedules a call of the server's own channel 9103 at the picked time, which the answer names. */
    @Test
    public void scheduleClickPicksDayHourAndMinute() throws InterruptedException {
        ScheduleCallActivity fragment = new ScheduleCallActivity();
        fragment.currentChat = new TLRPC.TL_channel();
        fragment.currentChat.id = 9103;
        fragment.scheduleButton = new MediaCacheManager(context);
        AnimatedChip day = new AnimatedChip(context);
        // Day 2 with hour 10 and minute 30 puts the start between 1 and 2 whole days from now,
        // depending on the time of day the test runs.
        day.value = 2;
        HourPicker hour = new HourPicker(context);
        hour.value = 10;
        MinutePicker minute = new MinutePicker(context);
        minute.value = 30;
        AccountContext account = new AccountContext(0);
        long now = System.currentTimeMillis();
        new MultiActionClickListener(fragment, day, hour, minute, fragment.currentChat, account, new TLRPC.TL_inputPeerChat(), 1)
                .onClick(fragment.scheduleButton);
        Calendar c = Calendar.getInstance();
        // scheduleStartAt is in seconds, hence the multiplication by 1000.
        c.setTimeInMillis((long) fragment.scheduleStartAt * 1000L);
        assertEquals(10, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, c.get(Calendar.MINUTE));
        assertEquals(0, c.get(Calendar.SECOND));
        // Whole days ahead by integer division with 86400000 ms per day.
        long days = (fragment.scheduleStartAt * 1000L - now) / 86400000L;
        assertTrue(days >= 1 && days <= 2);
        assertEquals("Schedule Live Stream", fragment.scheduleButton.getText().toString());
        // The server's answer arrives off the main thread, so the loop idles the main looper in 10
        // ms steps, up to about 2 s, until createdCall is set.
        for (int i = 0; i < 200 && fragment.createdCall == null; i++) {
            Thread.sleep(10);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        TLRPC.TL_updateGroupCall update = (TLRPC.TL_updateGroupCall) fragment.createdCall.updates.get(0);
        assertEquals(9103, update.chat_id);
        assertEquals(fragment.scheduleStartAt, update.call.schedule_date);
        // The chat's title comes from the server's answer, now held by the messages controller.
        assertEquals("Announcements", fragment.getMessagesController().getChat(9103L).title);
    }
}
