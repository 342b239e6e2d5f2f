/*
 * Verifies that deleteIfEmpty removes an empty directory, keeps a directory and its file when the
 * directory holds one, and accepts a path that does not exist. Every path sits under a fresh temp
 * root, so the test starts from known contents each run.
 */
package app.multiplex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegacyModelMigratorTest {

    @Test
    public void deletesOnlyEmptyModelDirectories() throws Exception {
        File root = Files.createTempDirectory("models").toFile();
        File empty = new File(root, "empty");
        assertTrue(empty.mkdir());
        File full = new File(root, "full");
        assertTrue(full.mkdir());
        assertTrue(new File(full, "model.bin").createNewFile());

        LegacyModelMigrator.deleteIfEmpty(empty);
        LegacyModelMigrator.deleteIfEmpty(full);
        // A missing path is only logged.
        LegacyModelMigrator.deleteIfEmpty(new File(root, "missing"));

        assertFalse(empty.exists());
        assertTrue(new File(full, "model.bin").exists());
    }
}
