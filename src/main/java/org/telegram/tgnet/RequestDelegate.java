/*
 * Callback receiving a request's answer and error from ConnectionsManager.sendRequest.
 */
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
