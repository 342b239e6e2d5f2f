/*
 * Routes a view click to one of three actions chosen by the int id, holding up to seven arguments
 * in untyped object fields that each branch casts back. Id 0 forwards all seven, plus the clicked
 * view, to the video ad click handler. Id 1 schedules a group call: it animates the schedule
 * button, computes a start time from three pickers, updates the screen state and sends a
 * createGroupCall request whose reply goes to a delegate. Any other id checks a key field and
 * starts a connection through the given API, unless the connect button is already loading.
 */
package org.telegram.messenger.video;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import org.telegram.messenger.Utilities;
import org.telegram.messenger.AccountContext;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.ConnectionApi;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ChatUtils;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.AnimatedChip;
import org.telegram.ui.Components.ChatHelper;
import org.telegram.ui.Components.MediaCacheManager;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Wallet.ConnectResultCallback;
import org.telegram.ui.Wallet.KeyInputField;
import org.telegram.ui.Wallet.WalletPopupWindow;
import org.telegram.ui.ScheduleCallActivity;
import org.telegram.ui.HourPicker;
import org.telegram.ui.MinutePicker;
import org.telegram.ui.GroupCallRequestDelegate;
import org.telegram.ui.ScheduleAnimatorListener;
import org.telegram.ui.AnimatorUpdateTask;
import app.bridge2.ConnectButton;

public final /* synthetic */ class MultiActionClickListener implements View.OnClickListener {
    public final /* synthetic */ int id;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ Object f$6;

    /**
     * Arguments map to fields in the same order, with the action id last.
     */
    public /* synthetic */ MultiActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i) {
        this.id = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$5 = obj6;
        this.f$6 = obj7;
    }

    @Override
    public final void onClick(View v) {
        int i = this.id;
        if (i == 0) {
            VideoAds.onAdClick((VideoAds) this.f$0, (Bulletin) this.f$1, (TLRPC.TL_sponsoredMessage) this.f$2, (Context) this.f$3, (ActionBarHost) this.f$4, (VideoAds.AdLayout) this.f$5, (AdResultCallback) this.f$6, v);
        } else if (i == 1) {
            // Each field is cast to the type this branch expects; a field holding another type
            // fails here with ClassCastException.
            ScheduleCallActivity fragment = (ScheduleCallActivity) this.f$0;
            AnimatedChip dayPicker = (AnimatedChip) this.f$1;
            AnimatedChip hourPicker = (HourPicker) this.f$2;
            AnimatedChip minutePicker = (MinutePicker) this.f$3;
            TLRPC.Chat chat = (TLRPC.Chat) this.f$4;
            AccountContext accountContext = (AccountContext) this.f$5;
            TLRPC.InputPeer peer = (TLRPC.InputPeer) this.f$6;
            MediaCacheManager scheduleButton = fragment.scheduleButton;
            // A new 600 ms animator from 0 to 1 replaces the fragment's stored reference;
            // per-frame and lifecycle handling live in the two listeners added next.
            fragment.scheduleAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            fragment.scheduleAnimator.setDuration(600L);
            fragment.scheduleAnimator.addUpdateListener(new AnimatorUpdateTask(fragment, 12));
            fragment.scheduleAnimator.addListener(new ScheduleAnimatorListener(fragment));
            fragment.scheduleAnimator.start();
            // The button label depends on whether the fragment's current chat is a channel; both
            // strings are looked up by resource id.
            if (ChatUtils.isChannel(fragment.currentChat)) {
                scheduleButton.setText(LocaleController.getString(2131743262, null), true);
            } else {
                scheduleButton.setText(LocaleController.getString(2131743121, null), true);
            }
            // Start time: picked day offset from now plus the picked hour and minute
            Calendar calendar = Calendar.getInstance();
            // checkScheduleDate receives the three pickers, and its boolean result decides below
            // whether seconds are zeroed.
            boolean resetSeconds = ChatHelper.checkScheduleDate(null, null, 0L, 604800L, 3, dayPicker, hourPicker, minutePicker);
            long currentTimeMillis = System.currentTimeMillis();
            // Example: a day value of 2 adds 2 * 86400000 = 172800000 ms to now. Hour and minute
            // are then overwritten, so seconds and milliseconds still come from the current time
            // unless reset.
            calendar.setTimeInMillis(dayPicker.getValue() * 86400000L + currentTimeMillis);
            calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            calendar.set(Calendar.MINUTE, minutePicker.getValue());
            if (resetSeconds) {
                calendar.set(Calendar.SECOND, 0);
            }
            // Integer division drops the milliseconds before the cast to int; the request below
            // sends this same value.
            fragment.scheduleStartAt = (int) (calendar.getTimeInMillis() / 1000L);
            fragment.updateState(false);
            TL_phone.createGroupCall request = new TL_phone.createGroupCall();
            request.peer = MessagesController.getInputPeer(chat);
            // Each click draws a fresh random int as the request's random id.
            request.random_id = Utilities.random.nextInt();
            request.schedule_date = fragment.scheduleStartAt;
            request.flags |= 2;
            // Sent on the account taken from the account context; the delegate with id 11 receives
            // the fragment, the chat and the peer.
            ConnectionsManager.getInstance(accountContext.currentAccount).sendRequest(request, new GroupCallRequestDelegate(fragment, chat, peer, 11), 2);
        } else {
            ConnectButton connectButton = (ConnectButton) this.f$0;
            EditTextBoldCursor keyField = (EditTextBoldCursor) this.f$1;
            ConnectionApi api = (ConnectionApi) this.f$2;
            // The key and delete values sit in one-element arrays read at click time, so values
            // written into them after the listener was built are the ones sent.
            String[] key = (String[]) this.f$3;
            boolean[] delete = (boolean[]) this.f$5;
            WalletPopupWindow[] popupWindow = (WalletPopupWindow[]) this.f$6;
            ActionBarHost actionBar = (ActionBarHost) this.f$4;
            // While the button shows loading, the click does nothing, so repeated clicks during a
            // pending connect send no further request.
            if (!connectButton.loading) {
                // Keys longer than 960 bytes are rejected
                if (keyField != null && keyField.getText().toString().getBytes(StandardCharsets.UTF_8).length > 960) {
                    AndroidUtilities.shakeView(keyField);
                    return;
                }
                // Loading is set before connect is called, so a click arriving during the call is
                // ignored by the check above.
                connectButton.setLoading(true);
                // The callback with id 5 receives the button, the popup holder and the action bar.
                api.connect(key[0], delete[0], new ConnectResultCallback(connectButton, popupWindow, actionBar, 5));
            }
        }
    }

    /**
     * Fixes the id at 2 so onClick takes the connect branch; the action bar goes into the fifth
     * field and delete into the sixth, matching the casts there.
     */
    public MultiActionClickListener(ConnectButton connectButton, KeyInputField keyField, ConnectionApi api, String[] key, boolean[] delete, WalletPopupWindow[] popupWindow, ActionBarHost actionBar) {
        this.id = 2;
        this.f$0 = connectButton;
        this.f$1 = keyField;
        this.f$2 = api;
        this.f$3 = key;
        this.f$5 = delete;
        this.f$6 = popupWindow;
        this.f$4 = actionBar;
    }
}
