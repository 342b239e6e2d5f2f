/*
 * A Runnable that acts on its host according to the action code. Action 0 treats the host as a
 * MediaController and resumes playback, first seeking when the target is the message being played.
 * Any other action treats the host as a ChatActivityView, shows its header loading view and starts
 * a PlayerController with a callback that carries scale.
 */
package org.telegram.messenger;

import org.telegram.ui.ChatActivityView;
import org.telegram.ui.PlayerCallback;
import org.telegram.ui.Components.PlayerController;

public final class MediaActionTask implements Runnable {

    public final NotificationCenter.NotificationCenterDelegate host;
    public final Object target;
    public final float scale;
    public final int action;

    public MediaActionTask(NotificationCenter.NotificationCenterDelegate host, Object target, float scale, int action) {
        this.action = action;
        this.host = host;
        this.target = target;
        this.scale = scale;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                MediaController controller = (MediaController) host;
                MessageObject object = (MessageObject) target;
                // Does nothing without a player or playing message, or once the controller is
                // released; scale is used as the seek progress.
                if (controller.audioPlayer != null && controller.playingMessage != null && !controller.released) {
                    if (controller.isCurrentMessage(object)) {
                        controller.seekToProgress(controller.playingMessage, scale);
                    }
                    controller.audioPlayer.play();
                }
                break;
            }
            default: {
                ChatActivityView fragment = (ChatActivityView) host;
                PlayerController playerController = (PlayerController) target;
                fragment.headerView.loadingView.setVisible(true, 0.0F);
                playerController.callback = new PlayerCallback(fragment, scale, 0);
                playerController.start();
            }
        }
    }

}
