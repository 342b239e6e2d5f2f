/*
 * Calls FilesMigrationService.moveDirectory directly on temporary folders, then checks where the
 * files ended up along with movedFilesCount and shownProgress. The first test moves a nested tree
 * and expects the old folder to be gone. The second puts a same-named file in the target and
 * expects the source file to stay untouched, though it is still counted.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The file migration step: files and whole directories move into the target, each counted, with progress shown. */
@RunWith(RobolectricTestRunner.class)
public class FileMoveConsumerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void movesFilesAndDirectoriesAndCountsThem() throws Exception {
        File old = folder.newFolder("old");
        File target = folder.newFolder("new");
        Files.write(new File(old, "a.jpg").toPath(), new byte[]{1});
        File sub = new File(old, "sub");
        sub.mkdirs();
        Files.write(new File(sub, "b.mp4").toPath(), new byte[]{2});
        FilesMigrationService service = new FilesMigrationService();
        // Set by hand as the total that progress is measured against; 3 here although only two
        // files exist.
        service.totalFilesCount = 3;

        service.moveDirectory(old, target);
        // Idling the main looper lets anything posted there run before shownProgress is read.
        ShadowLooper.idleMainLooper();

        assertTrue(new File(target, "a.jpg").exists());
        assertTrue(new File(target, "sub/b.mp4").exists());
        assertFalse(old.exists());
        // a.jpg and sub/b.mp4 count as two; the sub directory itself is not counted, and
        // shownProgress also ends at 2.
        assertEquals(2, service.movedFilesCount);
        assertEquals(2, service.shownProgress);
    }

    @Test
    public void aFileThatCannotMoveStaysInPlace() throws Exception {
        File old = folder.newFolder("old");
        File target = folder.newFolder("new");
        Files.write(new File(old, "a.jpg").toPath(), new byte[]{1});
        Files.write(new File(target, "a.jpg").toPath(), new byte[]{2});
        FilesMigrationService service = new FilesMigrationService();
        service.totalFilesCount = 1;

        service.moveDirectory(old, target);

        // The source a.jpg holds 1 and the target's holds 2; the source still reads 1, so the
        // clash left it where it was.
        assertArrayEquals(new byte[]{1}, Files.readAllBytes(new File(old, "a.jpg").toPath()));
        // The file that stayed behind still adds one to movedFilesCount.
        assertEquals(1, service.movedFilesCount);
    }
}
