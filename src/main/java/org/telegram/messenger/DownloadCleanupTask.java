/*
 * A Runnable whose event code picks one of two actions on a ChatExportTask. Event 0 clears the
 * scheduled task and, only when state is 5, restores the previous state, clears the cooldown,
 * saves and fetches the next page; any other event deletes the candidates and export files.
 */
package org.telegram.messenger;

public final class DownloadCleanupTask implements Runnable {

    public final int event;
    public final ChatExportTask sender;

    public DownloadCleanupTask(ChatExportTask sender, int event) {
        this.event = event;
        this.sender = sender;
    }

    @Override
    public final void run() {
        switch (event) {
            case 0: {
                ChatExportTask controller = sender;
                controller.scheduledTask = null;
                if (controller.state == 5) {
                    controller.state = controller.previousState;
                    controller.cooldownUntil = 0L;
                    controller.save();
                    controller.fetchNextPage();
                }
                break;
            }
            default: {
                ChatExportTask controller = sender;
                controller.candidatesFile.delete();
                controller.exportFile.delete();
            }
        }
    }
}
