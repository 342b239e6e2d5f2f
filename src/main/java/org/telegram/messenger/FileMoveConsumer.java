/*
 * Consumer run on each path of a source listing, relocating it into targetDir under the same file
 * name. Directories go to the service's moveDirectory and are not counted here. Files are moved,
 * or copied and then deleted. After that the service's shared movedFilesCount rises, and a
 * DeferredTask carrying the new count can be posted to the UI thread.
 */
package org.telegram.messenger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

public final class FileMoveConsumer implements Consumer {
    public final FilesMigrationService service;
    public final File targetDir;

    public FileMoveConsumer(FilesMigrationService service, File dst) {
        this.service = service;
        this.targetDir = dst;
    }

    @Override
    public final void accept(Object item) {
        Path file = (Path) item;
        File dst = new File(this.targetDir, file.getFileName().toString());
        // This branch returns before the count changes, so a directory's contents are left for
        // moveDirectory to handle.
        if (Files.isDirectory(file)) {
            this.service.moveDirectory(file.toFile(), dst);
            return;
        }
        try {
            // If the move fails, the source is deleted only after a copy succeeds. The count still
            // rises either way, so progress can reach the total.
            Files.move(file, dst.toPath());
        } catch (Exception e) {
            FileLog.e(e);
            try {
                Files.copy(file, dst.toPath());
                file.toFile().delete();
            } catch (Exception ee) {
                FileLog.e(ee);
            }
        }
        FilesMigrationService filesMigrationService = this.service;
        filesMigrationService.movedFilesCount++;
        if (System.currentTimeMillis() > 20 || filesMigrationService.movedFilesCount >= filesMigrationService.totalFilesCount - 1) {
            AndroidUtilities.runOnUIThread(new DeferredTask(filesMigrationService, filesMigrationService.movedFilesCount, 2));
        }
    }
}
