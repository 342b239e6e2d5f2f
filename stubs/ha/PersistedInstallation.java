// Stands in for Firebase Installations' PersistedInstallation: E() is the file the installation id (FID) is cached in.
package ha;

import java.io.File;

public final class PersistedInstallation {
    public final File file;

    public PersistedInstallation(File file) {
        this.file = file;
    }

    public File E() {
        return file;
    }
}
