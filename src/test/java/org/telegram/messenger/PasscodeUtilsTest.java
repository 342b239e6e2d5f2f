/*
 * Tests PasscodeUtils helpers in four groups. The first covers verified file writes and reads with
 * size caps, where a leftover .new file counts as an unfinished write and not as a missing file.
 * The second covers JPEG decoding checked against a CreativeImage's length, hash, dimensions and
 * format. The third covers prefix sums and split checks for placing ad slots. The last covers
 * loose matching of report-reason text.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ads.CreativeImage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowOs.class)
public class PasscodeUtilsTest {

    /**
     * Files live in the no-backup directory and are deleted first, so nothing left from an earlier
     * run affects the test.
     */
    private static File newFile(String name) {
        File file = new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), name);
        file.delete();
        return file;
    }

    @Test
    public void verifiedWriteReadsBackAndSizeCapsHold() throws Exception {
        AtomicFile file = new AtomicFile(newFile("outbox.json"));
        // A file that was never written reads as null.
        assertNull(PasscodeUtils.readFileVerified(64, file));
        byte[] data = "{\"entries\":[]}".getBytes(StandardCharsets.UTF_8);
        PasscodeUtils.writeFileVerified(file, data, 64);
        assertArrayEquals(data, PasscodeUtils.readFileVerified(64, file));
        assertFalse(PasscodeUtils.hasPendingWrite(file));

        // 65 bytes exceed the 64-byte cap.
        IOException tooLarge = assertThrows(IOException.class, () -> PasscodeUtils.writeFileVerified(file, new byte[65], 64));
        assertEquals("AD_OUTBOX_TOO_LARGE", tooLarge.getMessage());
        // The refused write leaves the earlier content in place.
        assertArrayEquals(data, PasscodeUtils.readFileVerified(64, file));
        // The stored 14 bytes exceed a read cap of 8, so reading throws.
        assertThrows(IOException.class, () -> PasscodeUtils.readFileVerified(8, file));
    }

    @Test
    public void unfinishedWriteIsNotReadAsNoFile() throws Exception {
        AtomicFile file = new AtomicFile(newFile("pending.json"));
        PasscodeUtils.writeFileVerified(file, new byte[]{1, 2, 3}, 64);
        // The base file gone while a write was under way (its .new left): not "no file yet".
        file.getBaseFile().delete();
        // Writing a .new file by hand next to the missing base file imitates an AtomicFile write
        // that was interrupted.
        try (FileOutputStream leftover = new FileOutputStream(file.getBaseFile().getPath() + ".new")) {
            leftover.write(9);
        }
        assertTrue(PasscodeUtils.hasPendingWrite(file));
        IOException e = assertThrows(IOException.class, () -> PasscodeUtils.readFileVerified(64, file));
        assertEquals("AD_OUTBOX_RECOVERY_UNCONFIRMED", e.getMessage());
        e = assertThrows(IOException.class, () -> PasscodeUtils.checkWriteCommitted(file));
        assertEquals("AD_OUTBOX_COMMIT_UNCONFIRMED", e.getMessage());
    }

    @Test
    public void decodesOnlyTheJpegTheCreativeDescribes() throws Exception {
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xff3366cc);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(source.compress(Bitmap.CompressFormat.JPEG, 90, out));
        byte[] jpeg = out.toByteArray();
        // The hex form of the JPEG bytes is passed as the creative's expected hash.
        String hash = AdDelegate.bytesToHex(jpeg);

        Bitmap decoded = PasscodeUtils.decodeVerifiedJpeg(new CreativeImage("u", jpeg.length, hash, 8, 6), jpeg);
        assertEquals(8, decoded.getWidth());
        assertEquals(6, decoded.getHeight());

        // Replacing every occurrence of the first hex character with a different one makes the
        // hash no longer match.
        assertThrows(IllegalArgumentException.class, () -> PasscodeUtils.decodeVerifiedJpeg(new CreativeImage("u", jpeg.length, hash.replace(hash.charAt(0), hash.charAt(0) == 'a' ? 'b' : 'a'), 8, 6), jpeg));
        // A declared length one byte too long is rejected.
        assertThrows(IllegalArgumentException.class, () -> PasscodeUtils.decodeVerifiedJpeg(new CreativeImage("u", jpeg.length + 1, hash, 8, 6), jpeg));
        // With width and height swapped, the length and hash checks pass, so the failure comes
        // later as an IOException and not an IllegalArgumentException.
        IOException e = assertThrows(IOException.class, () -> PasscodeUtils.decodeVerifiedJpeg(new CreativeImage("u", jpeg.length, hash, 6, 8), jpeg));
        assertEquals("Image metadata mismatch", e.getMessage());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] pngBytes = png.toByteArray();
        // A PNG is rejected even though its length and hash match, so only JPEG data is decoded.
        assertThrows(IllegalArgumentException.class, () -> PasscodeUtils.decodeVerifiedJpeg(new CreativeImage("u", pngBytes.length, AdDelegate.bytesToHex(pngBytes), 8, 6), pngBytes));
    }

    @Test
    public void slotPlacementNeedsEightCountedEntriesAndTheDistanceFromEveryAd() {
        int n = 30;
        boolean[] ads = new boolean[n];
        long[] candidates = new long[n];
        int[] distances = new int[n];
        // Every entry is 100 apart, so eight counted entries span 800.
        for (int i = 0; i < n; i++) {
            distances[i] = 100;
        }
        ads[2] = true;
        long[][] prefix = PasscodeUtils.buildPrefixSums(ads, candidates, distances);
        // Row 0 counts entries; 29 of 30 are counted, since the ad at 2 is not.
        assertEquals(n - 1, prefix[0][n]);
        // After the ad at 2, position 10 has entries 3..10 before it: eight counted, 800 apart.
        assertTrue(PasscodeUtils.isSplitValid(10, ads, candidates, prefix, 800));
        // Position 9 has only seven entries, 3 to 9, after the ad.
        assertFalse(PasscodeUtils.isSplitValid(9, ads, candidates, prefix, 0));
        // 801 is more than the 800 the eight entries cover.
        assertFalse(PasscodeUtils.isSplitValid(10, ads, candidates, prefix, 801));
        // Bounds, the entry itself needing candidate 0, and no ad right before it.
        assertFalse(PasscodeUtils.isSplitValid(n - 4, ads, candidates, prefix, 0));
        assertTrue(PasscodeUtils.isSplitValid(20, ads, candidates, prefix, 0));
        candidates[20] = 7;
        assertFalse(PasscodeUtils.isSplitValid(20, ads, candidates, prefix, 0));
        candidates[20] = 0;
        ads[19] = true;
        // The sums are rebuilt because an ad was added at 19.
        assertFalse(PasscodeUtils.isSplitValid(20, ads, candidates, PasscodeUtils.buildPrefixSums(ads, candidates, distances), 0));
        // Repeated nonzero candidates, MIN_VALUE and negative distances don't count.
        long[][] sums = PasscodeUtils.buildPrefixSums(new boolean[3], new long[]{4, 4, Long.MIN_VALUE}, new int[]{3, -2, 5});
        // The candidate 4 at index 0 counts; the repeated 4 and MIN_VALUE do not, giving 1, 1, 1.
        assertArrayEquals(new long[]{0, 1, 1, 1}, sums[0]);
        // The distance sums add 3, skip -2 and add 5, giving 3, 3, 8.
        assertArrayEquals(new long[]{0, 3, 3, 8}, sums[1]);
        assertEquals(16, PasscodeUtils.normalizeValue(16));
        // 16 is kept as it is, while 12 becomes 8.
        assertEquals(8, PasscodeUtils.normalizeValue(12));
    }

    @Test
    public void reportReasonsAreMatchedLooselyAndUnknownTextIsKept() {
        // Extra spaces, letter case, a curly apostrophe and trailing punctuation still match the
        // reason.
        assertEquals(LocaleController.getString(com.rovegram.messenger.R.string.IDontLike, null), PasscodeUtils.getReportReasonText("  I Don’t   like it! "));
        // Spanish text is also matched to a known reason.
        assertEquals(LocaleController.getString(com.rovegram.messenger.R.string.Doxing, null), PasscodeUtils.getReportReasonText("Datos personales"));
        assertEquals("Something odd.", PasscodeUtils.getReportReasonText("Something odd."));
        // Unknown text comes back unchanged, and null gives an empty string.
        assertEquals("", PasscodeUtils.getReportReasonText(null));
    }
}
