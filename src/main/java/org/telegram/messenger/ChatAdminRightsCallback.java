/*
 * Two constructors fill the same Object fields for two unrelated callbacks, and each onResult
 * casts them back to the types its constructor stored. The first constructor's batch, token info,
 * JSON payload and delivery handle feed the single-argument onResult. The second constructor's
 * launch activity, chat, fragment and user feed the three-argument onResult, which posts an
 * AdminRightsTask to the UI thread.
 */
package org.telegram.messenger;

import org.json.JSONObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ChatFragment;
import org.telegram.ui.LaunchActivity;

public final class ChatAdminRightsCallback implements AdminRightsDelegate, BooleanCallback {

    public final String slug;
    public final Object activity;
    public final int requestCode;
    public final long dialogId;
    public final Object chat;
    public final String username;
    public final Object dialogFragment;
    public final Object user;

    /**
     * Parameter names differ from the fields they fill: the event batch goes into activity, the
     * token info into chat, the JSON object into dialogFragment and the delivery handle into user.
     */
    public ChatAdminRightsCallback(String slug, EventBatch activity, int code, long dialogId, DeliveryTokenInfo chat, String username, JSONObject id, PushDeliveryHandle bridge) {
        this.slug = slug;
        this.activity = activity;
        this.requestCode = code;
        this.dialogId = dialogId;
        this.chat = chat;
        this.username = username;
        this.dialogFragment = id;
        this.user = bridge;
    }

    @Override
    public void onResult(boolean success, TLRPC.TL_chatAdminRights rights, String text) {
        AndroidUtilities.runOnUIThread(new AdminRightsTask(((LaunchActivity) activity), slug, rights, success, username, requestCode, ((TLRPC.Chat) chat), ((ChatFragment) dialogFragment), ((TLRPC.User) user), dialogId, text));
    }

    /**
     * First constructor: queues the ad event into the batch's outbox once its frequency
     * reservation was granted (a click needs none); a refused one is reported as not queued.
     */
    @Override
    public void onResult(boolean reserved) {
        EventBatch batch = (EventBatch) activity;
        PushDeliveryHandle handle = (PushDeliveryHandle) user;
        // A refused reservation and a batch without an outbox both end in dispatch with false, so
        // the handle still gets an answer without touching the worker.
        if (!reserved || batch.outbox == null) {
            AdOutbox.dispatch(handle, false);
            return;
        }
        // dialogFragment holds the JSONObject from the first constructor here, so toString passes
        // its JSON text to the runnable.
        batch.outbox.worker.postRunnable(new DispatchRunnable(batch.outbox, requestCode, dialogId, dialogFragment.toString(),
                (DeliveryTokenInfo) chat, handle, username));
    }

    public ChatAdminRightsCallback(LaunchActivity activity, String listName, String action, int id, TLRPC.Chat fragment, ChatFragment chatFragment, TLRPC.User targetUser, long l) {
        this.activity = activity;
        slug = listName;
        username = action;
        requestCode = id;
        chat = fragment;
        dialogFragment = chatFragment;
        user = targetUser;
        dialogId = l;
    }
}
