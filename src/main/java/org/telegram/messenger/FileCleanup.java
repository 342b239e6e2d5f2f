package org.telegram.messenger;

import java.io.File;

/** Old cached files found for deletion; their rows leave paths_by_dialog_id (SwitchTask 11). */
public final class FileCleanup {

    private FileCleanup() {
    }

    public static final class Entry {
        public final File file;
        public final long lastUsed;

        public Entry(File file, long lastUsed) {
            this.file = file;
            this.lastUsed = lastUsed;
        }
    }
}
