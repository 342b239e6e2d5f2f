/*
 * Handles the reply to a messages request for one peer and message id. On success it takes the
 * first message of the returned list and, if that message is not null, posts a MessageUpdateTask
 * with code 1 to the UI thread. Errors and empty lists produce no update.
 */
package org.telegram.messenger;

import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

public final class MessageFetchDelegate implements RequestDelegate {

    public final int mode;
    public final MediaDataController owner;
    public final long peerId;
    public final long messageId;

   public MessageFetchDelegate(MediaDataController owner, long peerId, long messageId, int mode) {
       this.mode = mode;
       this.owner = owner;
       this.peerId = peerId;
       this.messageId = messageId;
   }

   @Override
   public final void run(TLObject response, TLRPC.TL_error error) {
       // Mode 0 and every other mode run the same steps.
       switch (mode) {
           case 0:
               if (error == null) {
                   TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
                   if (!messages.messages.isEmpty()) {
                       TLRPC.Message message = messages.messages.get(0);
                       if (message != null) {
                           // Only the first message is used; any further ones in the list are
                           // ignored.
                           AndroidUtilities.runOnUIThread(new MessageUpdateTask(owner, peerId, messageId, message, 1));
                       }

                   }
               }

               return;

           default:
               if (error == null) {
                   TLRPC.messages_Messages messages = (TLRPC.messages_Messages) response;
                   if (!messages.messages.isEmpty()) {
                       TLRPC.Message message = messages.messages.get(0);
                       if (message != null) {
                           AndroidUtilities.runOnUIThread(new MessageUpdateTask(owner, peerId, messageId, message, 1));
                       }

                   }
               }
       }
   }
}
