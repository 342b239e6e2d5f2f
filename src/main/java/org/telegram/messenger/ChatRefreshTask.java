/*
 * When the MediaController has a playing message, asks the FileHelper for that message's account
 * to reload the message's dialog, passing true then false; with nothing playing it returns without
 * effect.
 */
package org.telegram.messenger;

public final class ChatRefreshTask implements Runnable {
    public final MediaController controller;

    public ChatRefreshTask(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        MediaController controller = this.controller;
        if (controller.playingMessage == null) {
            return;
        }
        FileHelper.getInstance(controller.playingMessage.currentAccount).reload(controller.playingMessage.getDialogId(), true, false);
    }
}
