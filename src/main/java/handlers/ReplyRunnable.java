/*
 * Carries one request's answer, error and request id to whoever asked, as a Runnable to run later.
 * The constructor used decides the target and arg: options and sheet, or loader and controller.
 * The kind picks the route in run: kind 2 calls the request options, and every other kind calls
 * the chats loader.
 */
package handlers;

import app.callbacks2.ChatPreviewFragment;
import app.callbacks2.ChatsLoader;

import models.RequestOptions;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Hands a request's answer to whoever asked: kind 2 the options of a gift sheet, 7 a chats loader. */
public final class ReplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final TLObject response;
    public final TLRPC.TL_error error;
    public final long id;

    public ReplyRunnable(ChatPreviewFragment sheet, RequestOptions options, TLObject response, long id, TLRPC.TL_error error, int kind) {
        this.kind = kind;
        this.target = options;
        this.arg = sheet;
        this.response = response;
        this.error = error;
        this.id = id;
    }

    public ReplyRunnable(ChatsLoader loader, TLObject response, MessagesController controller, TLRPC.TL_error error, long id, int kind) {
        this.kind = kind;
        this.target = loader;
        this.arg = controller;
        this.response = response;
        this.error = error;
        this.id = id;
    }

    @Override
    public void run() {
        // The cast depends on kind alone, so kind 2 must come from the RequestOptions constructor,
        // and any other kind from the loader one. Otherwise run throws ClassCastException.
        if (kind == 2) {
            ((RequestOptions) target).onResult(id, response, error);
        } else {
            ((ChatsLoader) target).onResult(id, response, error);
        }
    }
}
