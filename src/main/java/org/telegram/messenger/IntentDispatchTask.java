/*
 * Runnable that carries an intent and an int selector. The work for type 0 is guarded by lock and
 * pause checks, resolves the user from memory or storage, and logs any exception instead of
 * throwing. Every other type only calls sendBroadcast on the application context.
 */
package org.telegram.messenger;

import android.content.Intent;
import android.text.TextUtils;

import org.telegram.tgnet.TLRPC;

/**
 * Runs the action selected by {@code type}: type 0 sends the intent's text to the contact it names,
 * every other type broadcasts the intent.
 */
public final class IntentDispatchTask implements Runnable {

    public final int type;
    public final Intent intent;

    public IntentDispatchTask(Intent intent, int type) {
        this.type = type;
        this.intent = intent;
    }


    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                var intent = this.intent;
                try {
                    // The selected account is read once, before initialization, so every later
                    // lookup uses the same account.
                    int account = AccountRegistry.selectedAccount;
                    ApplicationLoader.ensureInitialized();
                    // The task returns without sending anything while the app is locked or push is
                    // paused.
                    if (AndroidUtilities.isLocked(false) || PushSettings.paused) return;

                    String text = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if (TextUtils.isEmpty(text)) return;

                    String photoPath = intent.getStringExtra("com.google.android.voicesearch.extra.RECIPIENT_CONTACT_URI");
                    // A missing or non-numeric chat id makes parseLong throw; the catch block
                    // below logs it and nothing is sent.
                    long id = Long.parseLong(intent.getStringExtra("com.google.android.voicesearch.extra.RECIPIENT_CONTACT_CHAT_ID"));
                    var messagesController = MessagesController.getInstance(account);
                    TLRPC.User user = messagesController.getUser(id);
                    // On a cache miss the user is loaded from storage and put into the controller,
                    // so later lookups find it in memory.
                    if (user == null) {
                        user = MessagesStorage.getInstance(account).getUser(id);
                        if (user != null) {
                            messagesController.putUser(user, true, false);
                        }
                    }
                    if (user == null) return;

                    ContactsManager.loadContacts(account);
                    if (photoPath != null) {
                        // The contact URI is handed to StringTask with selector 0 on the global
                        // queue, so this call does not block the send below.
                        Utilities.globalQueue.postRunnable(new StringTask(photoPath, 0));
                    }
                    MessageSender.getInstance(account)
                            .sendRequest(OutgoingMessage.buildRequest(text, user.id, null, null, null, true, null, null, null, true, 0, 0, null, false));
                } catch (Exception e) {
                    // Failures are logged, never rethrown, so the thread running this task is not
                    // interrupted.
                    FileLog.e(e);
                }
            }
            // Cases 1, 2, 3 and default behave the same; only case 4 swallows exceptions thrown by
            // sendBroadcast.
            case 1 -> ApplicationLoader.applicationContext.sendBroadcast(intent);
            case 2 -> ApplicationLoader.applicationContext.sendBroadcast(intent);
            case 3 -> ApplicationLoader.applicationContext.sendBroadcast(intent);
            case 4 -> {
                try {
                    ApplicationLoader.applicationContext.sendBroadcast(intent);
                } catch (Exception e) {
                    // Ignore
                }
            }
            default -> ApplicationLoader.applicationContext.sendBroadcast(intent);
        }
    }
}
