package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stories;

/**
 * Renews expired file references: a request that failed with FILE_REFERENCE_* is sent again once its parent
 * object (the story, message, ... the file came from) was loaded again from the server. The retry's answer goes
 * to the request's own callback, whatever it is (no second retry).
 */
public class ReferenceRefresher {
    private static final ReferenceRefresher[] instances = new ReferenceRefresher[AccountRegistry.MAX_ACCOUNT_COUNT];
    public final int currentAccount;

    private ReferenceRefresher(int currentAccount) {
        this.currentAccount = currentAccount;
    }

    public static synchronized ReferenceRefresher getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new ReferenceRefresher(account);
        }
        return instances[account];
    }

    /** Whether a request failed because a file reference in it expired or is invalid. */
    public static boolean isReferenceError(String errorText) {
        return errorText != null && errorText.startsWith("FILE_REFERENCE_");
    }

    /**
     * args: the failed request and its callback (a RequestDelegate). parent: what holds the file. A story is
     * loaded again (stories.getStoriesByID) and the fresh reference of its media put into the request; a parent
     * this class can't load is taken as is. Then the request is sent again; a failed reload hands its error to the
     * callback.
     */
    public void requestReference(Object[] args, Object parent) {
        TLObject request = (TLObject) args[0];
        RequestDelegate callback = (RequestDelegate) args[1];
        ConnectionsManager connections = ConnectionsManager.getInstance(currentAccount);
        if (parent instanceof TL_stories.StoryItem) {
            TL_stories.StoryItem story = (TL_stories.StoryItem) parent;
            TL_stories.TL_stories_getStoriesByID reload = new TL_stories.TL_stories_getStoriesByID();
            reload.peer = MessagesController.getInstance(currentAccount).getInputPeer(story.dialogId);
            reload.id.add(story.id);
            connections.sendRequest(reload, (response, error) -> {
                if (error != null) {
                    callback.run(null, error);
                } else {
                    for (TL_stories.StoryItem fresh : ((TL_stories.TL_stories_stories) response).stories) {
                        if (fresh.id == story.id && fresh.media != null) {
                            putReference(request, fresh.media);
                        }
                    }
                    connections.sendRequest(request, callback);
                }
            });
        } else {
            connections.sendRequest(request, callback);
        }
    }

    /** Puts the reloaded media's file reference into the request's media that names the same photo or video. */
    private static void putReference(TLObject request, TLRPC.MessageMedia media) {
        TLObject input = request instanceof TLRPC.TL_messages_getAttachedStickers ? ((TLRPC.TL_messages_getAttachedStickers) request).media : null;
        if (input instanceof TLRPC.TL_inputStickeredMediaPhoto && media.photo != null) {
            TLRPC.InputPhoto photo = ((TLRPC.TL_inputStickeredMediaPhoto) input).id;
            if (photo.id == media.photo.id) {
                photo.file_reference = media.photo.file_reference;
            }
        } else if (input instanceof TLRPC.TL_inputStickeredMediaDocument && media.document != null) {
            TLRPC.InputDocument document = ((TLRPC.TL_inputStickeredMediaDocument) input).id;
            if (document.id == media.document.id) {
                document.file_reference = media.document.file_reference;
            }
        }
    }
}
