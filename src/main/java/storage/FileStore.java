package storage;

import java.io.File;

/** The directory the own-ad policy files live in (the app's no-backup directory). */
public final class FileStore {
    public final File directory;

    public FileStore(File directory) {
        this.directory = directory;
    }

    /** Whether the directory exists (it is created if missing) and files can be written to it. */
    public boolean isWritable() {
        return (directory.isDirectory() || directory.mkdirs()) && directory.canWrite();
    }
}
