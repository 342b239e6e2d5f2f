/*
 * Exercises BulletinDismissTask with a BulletinOwner that wraps a saved file. Mode 0 shows a
 * long-duration bulletin and runs the shown callback, and a tap on it hides it and opens the file
 * as a content URI, with its MIME type taken from the extension. Mode 1 hides the bulletin and
 * opens the file only if it still exists. The second test enables StrictMode's file-URI death
 * penalty and reads the opened URI back, so the file must be shared through the content provider.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class BulletinDismissTaskTest {

    @Test
    public void showsForLongThenATapOpensTheFileIfItIsStillThere() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "report.pdf");
        Files.write(file.toPath(), new byte[] {1});
        AtomicInteger shown = new AtomicInteger();
        // The third BulletinData argument is a callback that counts each time the bulletin is
        // shown.
        BulletinOwner owner = new BulletinOwner(BulletinFactory.global(), new BulletinData("Saved", file, shown::incrementAndGet));

        new BulletinDismissTask(owner, 0).run();
        Bulletin bulletin = owner.getBulletin();
        assertSame(bulletin, Bulletin.getVisibleBulletin());
        // The bulletin must use the long duration and must be the one that is globally visible.
        assertEquals(Bulletin.DURATION_LONG, bulletin.duration);
        assertEquals(1, shown.get());

        // A tap on the layout both hides the bulletin and starts the viewer.
        bulletin.layout.performClick();
        assertFalse(bulletin.isShowing());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The cache file maps to the provider's cache path, and the .pdf extension gives
        // application/pdf.
        assertEquals(Uri.parse("content://com.rovegram.messenger.provider/cache/report.pdf"), opened.getData());
        assertEquals("application/pdf", opened.getType());

        new BulletinDismissTask(owner, 0).run();
        assertTrue(file.delete());
        // Mode 1 after the file is deleted: afterwards the bulletin is hidden and no viewer is
        // started.
        new BulletinDismissTask(owner, 1).run();
        assertFalse(bulletin.isShowing());
        assertNull("a deleted file is not opened", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void opensTheFileThroughTheProviderWhereFileUrisAreRefused() throws Exception {
        // Android 7 and newer refuse a file:// URI that leaves the app, for an app that targets them.
        StrictMode.class.getMethod("enableDeathOnFileUriExposure").invoke(null);
        try {
            LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            File file = new File(activity.getCacheDir(), "notes.txt");
            Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
            // Mode 1 on a new owner opens the file directly, with no tap and a null shown
            // callback.
            new BulletinDismissTask(new BulletinOwner(BulletinFactory.global(), new BulletinData("Saved", file, null)), 1).run();
            Uri opened = shadowOf(activity).getNextStartedActivity().getData();
            // Reading through the content resolver shows that the URI is served by the provider
            // and points at this file's bytes.
            try (InputStream in = activity.getContentResolver().openInputStream(opened)) {
                assertEquals("hello", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            // The death penalty applies to the whole VM, so the lax policy is restored even when
            // an assertion fails, which keeps later tests unaffected.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }
}
