/*
 * Posts notification 142 on the message's account. Its arguments are the path that
 * FileHelper.pathFor builds from the message's file name and the given File. Both kind values run
 * the same code.
 */
package org.telegram.messenger;

import java.io.File;

public final class ExportFileRunnable implements Runnable {
    public final int kind;
    public final MessageObject owner;
    public final File file;

    public ExportFileRunnable(MessageObject messageObject, File file, int i) {
        this.kind = i;
        this.owner = messageObject;
        this.file = file;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String[] names = MediaController.sharedNames;
                NotificationCenter notificationCenter = NotificationCenter.getInstance(owner.currentAccount);
                int event = NotificationCenter.fileSavedEvent;
                // The first argument is a path built from a null base and the message's file name;
                // the second is the file this runnable was created with.
                notificationCenter.postNotificationName(142, org.telegram.messenger.FileHelper.pathFor(null, owner.getFileName()), file);
                return;
            }
            default: {
                String[] names = MediaController.sharedNames;
                NotificationCenter notificationCenter = NotificationCenter.getInstance(owner.currentAccount);
                int event1 = NotificationCenter.fileSavedEvent;
                notificationCenter.postNotificationName(142, org.telegram.messenger.FileHelper.pathFor(null, owner.getFileName()), file);
                return;
            }
        }
    }
}
