package org.telegram.ui;

import android.os.Bundle;

import org.telegram.ui.ActionBar.BaseFragment;

/** A user's or chat's profile ("user_id" or "chat_id"; "open_gifts" opens its gifts tab). */
public class ProfileActivity extends BaseFragment {

    /** Media counts loaded ahead by the opener, or null. */
    public final Object sharedMediaPreloader;
    /** Whether the profile shows its overlay header (the story viewer then opens lower). */
    public boolean hasOverlay;

    /** Scratch rectangle of the profile's drawing. */
    public static final android.graphics.RectF U6 = new android.graphics.RectF();
    /** The answer of the last participants request. */
    public org.telegram.tgnet.TLObject participantsResponse;

    public ProfileActivity(Bundle args, Object sharedMediaPreloader) {
        super(args);
        this.sharedMediaPreloader = sharedMediaPreloader;
    }

    /** The profile of a dialog: a user for a positive id, else the chat with the negated id. */
    public static ProfileActivity of(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId >= 0) {
            args.putLong("user_id", dialogId);
        } else {
            args.putLong("chat_id", -dialogId);
        }
        return new ProfileActivity(args, null);
    }

    /** Keeps the answer of a participants request (null with an error). */
    public void onParticipantsResult(org.telegram.tgnet.TLRPC.TL_channels_getParticipants request, org.telegram.tgnet.TLObject response, org.telegram.tgnet.TLRPC.TL_error error) {
        participantsResponse = error == null ? response : null;
    }
}
