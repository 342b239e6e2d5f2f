package org.telegram.messenger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Moves the app's old files into their new directory, one path at a time (FileMoveConsumer), and
 * counts the files moved against the total for the progress shown.
 */
public class FilesMigrationService {
    public int totalFilesCount;
    public volatile int movedFilesCount;
    /** The last moved count shown (DeferredTask kind 2). */
    public int shownProgress;

    /** Moves every entry of src into dst (made when missing), then removes src. */
    public void moveDirectory(File src, File dst) {
        dst.mkdirs();
        try (Stream<Path> entries = Files.list(src.toPath())) {
            entries.forEach(new FileMoveConsumer(this, dst));
        } catch (Exception e) {
            FileLog.e(e);
        }
        src.delete();
    }
}
