/*
 * Static helpers that share lazily filled caches: the Android keystore, whether the passcode key
 * was invalidated, Samsung platform detection and a storage-size cache. The AtomicFile helpers
 * write and read size-limited byte blobs. They report success only when the base file exists, no
 * .bak or .new file is left, written content reads back equal and the parent directory has been
 * fsynced. Other helpers check fingerprint readiness before posting an event, and decode a JPEG
 * only after its bytes and dimensions match the expected creative. The rest scan input devices for
 * emulator names, build prefix sums that isSplitValid queries, and map report-reason text to
 * localized strings.
 */
package org.telegram.messenger;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.SystemClock;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.TextUtils;
import android.util.AtomicFile;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.ArrayList;

import javax.crypto.Cipher;

import com.rovegram.messenger.R;

import ads.CreativeImage;
import storage.StorageStats;

public abstract class PasscodeUtils {
    /**
     * Matched as lowercase substrings against input device names by hasEmulatorInputDevice.
     */
    public static final String[] emulatorNames = {"bluestacks", "memuhyperv", "virtualbox"};
    /**
     * Together with cacheTime this is read by getCachedStorageSize; cacheTime is an
     * elapsedRealtime stamp, and zero means no cached value.
     */
    public static double cachedStorageSize;
    public static long cacheTime;
    public static KeyPairGenerator keyPairGenerator;
    public static KeyStore keyStore;
    /**
     * Must be assigned before isConfirmShown or setConfirmShown runs, since both dereference it
     * directly.
     */
    public static SharedPreferences preferences;
    /**
     * Set by isSamsungDevice to the platform value minus 90_000.
     */
    public static int samsungPlatformVersion;
    /**
     * Null until isPasscodeKeyInvalidated has run once; after that its cached answer is returned.
     */
    public static Boolean keyInvalidated;
    /**
     * Null until isSamsungDevice caches an answer; see that method for the case that leaves it
     * null.
     */
    public static Boolean isSamsung;

    /**
     * Collects the stream in 4096-byte reads and throws as soon as the running total would pass
     * limit; with limit 5000, reads of 4096 and then 1000 reach 5096 and throw, while a stream of
     * exactly 5000 bytes is returned whole.
     */
    public static byte[] readAllLimited(java.io.FileInputStream stream, int limit) throws IOException {
        java.io.ByteArrayOutputStream output = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = stream.read(buffer)) != -1) {
            if (output.size() + read > limit)
                throw new IOException("AD_OUTBOX_TOO_LARGE");
            output.write(buffer, 0, read);
        }
        return output.toByteArray();
    }

    /**
     * Initialises an RSA/OAEP decrypt cipher with the passcode key. Only
     * KeyPermanentlyInvalidatedException counts as invalidated; any other failure is logged and
     * counted as not invalidated, and either answer is cached for the rest of the process.
     */
    public static boolean isPasscodeKeyInvalidated() {
        if (keyInvalidated != null)
            return keyInvalidated;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, getKeyStore().getKey("tmessages_passcode", null));
            keyInvalidated = false;
        } catch (KeyPermanentlyInvalidatedException invalidatedException) {
            keyInvalidated = true;
        } catch (Exception e) {
            keyInvalidated = false;
            FileLog.e(e);
        }
        return keyInvalidated;
    }

    /**
     * Posts a FingerprintEvent of type 0 only when no passcode key exists yet, the lock screen is
     * secure, fingerprint hardware is present and at least one fingerprint is enrolled. Each
     * failed check returns silently, and an exception from the fingerprint service counts as that
     * check failing.
     */
    public static void notifyFingerprintEnrolled(boolean close) {
        if (hasPasscodeKey())
            return;
        KeyguardManager keyguardManager = (KeyguardManager) ApplicationLoader.applicationContext.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure())
            return;
        boolean hardwareDetected;
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) ApplicationLoader.applicationContext.getSystemService(Context.FINGERPRINT_SERVICE);
            hardwareDetected = fingerprintManager != null && fingerprintManager.isHardwareDetected();
        } catch (Exception e) {
            FileLog.e(e);
            hardwareDetected = false;
        }
        if (!hardwareDetected)
            return;
        boolean hasEnrolledFingerprints;
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) ApplicationLoader.applicationContext.getSystemService(Context.FINGERPRINT_SERVICE);
            hasEnrolledFingerprints = fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            FileLog.e(e);
            hasEnrolledFingerprints = false;
        }
        if (hasEnrolledFingerprints)
            Utilities.globalQueue.postRunnable(new FingerprintEvent(0, close));
    }

    /**
     * Rejects oversized data first, then writes, flushes and fsyncs through AtomicFile, commits,
     * confirms no leftover .bak or .new file, reads the base file back under the same limit and
     * compares it byte for byte, and finally fsyncs the directory. Any failed step throws an
     * IOException.
     */
    public static void writeFileVerified(AtomicFile file, byte[] data, int maxSize) throws IOException {
        if (data.length > maxSize)
            throw new IOException("AD_OUTBOX_TOO_LARGE");
        java.io.FileOutputStream output = null;
        boolean committed = false;
        try {
            output = file.startWrite();
            output.write(data);
            output.flush();
            output.getFD().sync();
            // Set before finishWrite so that, if finishWrite throws, the finally block only closes
            // the stream and does not call failWrite on a stream already handed over.
            committed = true;
            file.finishWrite(output);
            // Cleared so the finally block leaves the finished stream alone.
            output = null;
            checkWriteCommitted(file);
            // read the file back to make sure the committed content matches
            try (java.io.FileInputStream verified = new java.io.FileInputStream(file.getBaseFile())) {
                if (!java.util.Arrays.equals(data, readAllLimited(verified, maxSize)))
                    throw new IOException("AD_OUTBOX_WRITE_VERIFY_FAILED");
            }
            syncParentDirectory(file);
        } finally {
            // A live stream here means something threw before or during finishWrite; an
            // uncommitted write is rolled back, and errors from rollback and close are swallowed
            // so the first exception propagates.
            if (output != null) {
                if (!committed) {
                    try {
                        file.failWrite(output);
                    } catch (RuntimeException ignore) {
                    }
                }
                try {
                    output.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Three stages must agree with the creative: the raw bytes (length, leading marker bytes and
     * their hex form against image.hash), a header-only decode (width, height and MIME type), then
     * a full ARGB_8888 decode whose bitmap size is checked again. The first stage fails through
     * AdDelegate.invalidFormat, the others with plain IOExceptions.
     */
    public static Bitmap decodeVerifiedJpeg(CreativeImage image, byte[] data) throws IOException {
        // expected size, JPEG start-of-image marker and content hash
        if (data == null || data.length != image.size || data.length < 3
                || (data[0] & 0xff) != 0xff || (data[1] & 0xff) != 0xd8 || (data[2] & 0xff) != 0xff
                || !AdDelegate.bytesToHex(data).equals((String) image.hash))
            throw AdDelegate.invalidFormat();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the header, so a mismatched image is rejected before any pixel memory is
        // allocated.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        if (bounds.outWidth != image.width || bounds.outHeight != image.height
                || !"image/jpeg".equals(bounds.outMimeType))
            throw new IOException("Image metadata mismatch");
        bounds.inJustDecodeBounds = false;
        bounds.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
            if (bitmap == null || bitmap.getWidth() != image.width || bitmap.getHeight() != image.height)
                throw new IOException("Image decoding failed");
            return bitmap;
        } catch (OutOfMemoryError error) {
            throw new IOException("Image memory unavailable");
        }
    }

    /**
     * Reads names from lines of the form N: Name="..." in the kernel input device list and returns
     * true if any lowercased name contains an entry of emulatorNames; an unreadable file or a read
     * error gives false.
     */
    public static boolean hasEmulatorInputDevice() {
        java.io.File devices = new java.io.File("/proc/bus/input/devices");
        ArrayList<String> names = null;
        if (devices.canRead()) {
            ArrayList<String> found = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(devices)))) {
                for (String line; (line = reader.readLine()) != null;) {
                    if (line.startsWith("N: Name=\"")) {
                        // Drops the 9-character prefix and the closing quote, so N:
                        // Name="VirtualBox mouse" yields VirtualBox mouse, which matches
                        // virtualbox.
                        String name = line.substring(9, line.length() - 1);
                        if (!TextUtils.isEmpty(name))
                            found.add(name);
                    }
                }
                reader.close();
                // Assigned only after a complete read, so a read that fails partway leaves names
                // null and the method returns false.
                names = found;
            } catch (IOException e) {
                FileLog.e(e);
            }
        }
        if (names != null) {
            for (String name : names) {
                for (int i = 0; i < emulatorNames.length; i++) {
                    if (name.toLowerCase().contains(emulatorNames[i]))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Serves cachedStorageSize while the stamp is at most 60 seconds old; otherwise, or when
     * cacheTime is zero, it asks StorageStats again, and this method does not store the fresh
     * value.
     */
    public static synchronized long getCachedStorageSize() {
        return (cacheTime != 0 && SystemClock.elapsedRealtime() - cacheTime <= 60_000) ? (long) cachedStorageSize : StorageStats.getInstance(ApplicationLoader.applicationContext).getSize();
    }

    /**
     * Loads AndroidKeyStore on first use; on failure it logs, returns null and leaves the field
     * unset, so the next call tries again.
     */
    public static KeyStore getKeyStore() {
        if (keyStore != null)
            return keyStore;
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            keyStore = store;
            return keyStore;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static boolean hasEnoughStorage() {
        // Compares against 3_000_000 in whatever unit getCachedStorageSize reports.
        return getCachedStorageSize() >= 3_000_000;
    }

    public static boolean hasPasscodeKey() {
        try {
            return getKeyStore().containsAlias("tmessages_passcode");
        } catch (KeyStoreException e) {
            FileLog.e(e);
        }
        return false;
    }

    /**
     * Reads the hidden Build.VERSION field SEM_PLATFORM_INT by reflection. A value of at least
     * 100_000 marks a Samsung device and stores the value minus 90_000, so 110_000 gives 20_000; a
     * missing field or any other exception caches false.
     */
    public static boolean isSamsungDevice() {
        if (isSamsung != null)
            return isSamsung;
        try {
            Field field = Build.VERSION.class.getDeclaredField("SEM_PLATFORM_INT");
            field.setAccessible(true);
            int value = (Integer) field.get(null);
            // Returns false without caching, so later calls read the field again.
            if (value < 100_000)
                return false;
            samsungPlatformVersion = value - 90_000;
            isSamsung = true;
        } catch (Exception e) {
            isSamsung = false;
        }
        return isSamsung;
    }

    public static boolean isConfirmShown(int account, long peerId) {
        // The key is built per account and peer, so account 1 and peer 42 give confirm_shown_1_42;
        // an absent key reads as false.
        return preferences.getBoolean(String.format("confirm_shown_%d_%d", account, peerId), false);
    }

    public static int normalizeValue(int result) {
        // Keeps 0, 4, 8 and 16 and maps every other value to 8, so 12 becomes 8.
        return result == 4 || result == 8 || result == 16 || result == 0 ? result : 8;
    }

    /**
     * Returns two arrays one longer than values, so the sum over entries a to b-1 is p[b] - p[a]:
     * row 0 counts the entries that are not skipped, row 1 adds up non-negative distances. With
     * values [f,f,t], candidates [5,5,0] and distances [3,-2,4], count is [0,1,1,1] and distance
     * is [0,3,3,7]. candidates and distances must be at least as long as values.
     */
    public static long[][] buildPrefixSums(boolean[] values, long[] candidates, int[] distances) {
        long[] count = new long[values.length + 1];
        long[] distance = new long[count.length];
        for (int i = 0; i < values.length; i++) {
            // An entry is not counted when values marks it, when its candidate is Long.MIN_VALUE,
            // or when its nonzero candidate repeats the previous entry's.
            boolean skip = values[i] || candidates[i] == Long.MIN_VALUE ||
                    (candidates[i] != 0 && i != 0 && candidates[i] == candidates[i - 1]);
            count[i + 1] = count[i] + (skip ? 0 : 1);
            // Negative distances add zero.
            distance[i + 1] = distance[i] + Math.max(0, distances[i]);
        }
        return new long[][]{count, distance};
    }

    /**
     * Opens through AtomicFile, requires a committed state both before and after reading, reads
     * within maxSize, then fsyncs the directory. Null means nothing is stored.
     */
    public static byte[] readFileVerified(int maxSize, AtomicFile file) throws IOException {
        byte[] data = null;
        try (java.io.FileInputStream input = file.openRead()) {
            checkWriteCommitted(file);
            data = readAllLimited(input, maxSize);
            input.getFD().sync();
        } catch (FileNotFoundException e) {
            // A missing file counts as nothing stored only when no .bak or .new file is left;
            // otherwise an unfinished write may hold the data, so this throws instead of returning
            // null.
            if (!file.getBaseFile().exists() && !hasPendingWrite(file))
                return null;
            else
                throw new IOException("AD_OUTBOX_RECOVERY_UNCONFIRMED");
        }
        // Checked again after reading, so a write that started during the read is caught.
        checkWriteCommitted(file);
        syncParentDirectory(file);
        return data;
    }

    /**
     * position must lie in 4 to size-5, must not be adjacent itself, must follow a non-adjacent
     * entry and must have candidate 0. Then for every adjacent item, the range between it and
     * position needs at least 8 counted entries and a distance sum of at least minDistance, taken
     * from the prefix arrays built by buildPrefixSums.
     */
    public static boolean isSplitValid(int position, boolean[] adjacent, long[] candidates, long[][] prefix, int minDistance) {
        int size = adjacent.length;
        if (position < 4 || position >= size - 4 || adjacent[position] || candidates[position] != 0 || adjacent[position - 1])
            return false;
        for (int item = 0; item < size; item++) {
            if (!adjacent[item])
                continue;
            int part = Math.min(item, position) + 1;
            // For item 2 and position 12, part is 3 and other is 13, which covers entries 3 to 12;
            // for item 20 and position 12, part is 13 and other is 20, which covers entries 13 to
            // 19.
            int other = Math.max(item, position) + (item < position ? 1 : 0);
            if (prefix[0][other] - prefix[0][part] < 8 || prefix[1][other] - prefix[1][part] < minDistance)
                return false;
        }
        return true;
    }

    public static void setConfirmShown(int account, long peerId) {
        preferences.edit().putBoolean(String.format("confirm_shown_%d_%d", account, peerId), true).apply();
    }

    // AtomicFile leaves a .bak or .new file behind while a write is unfinished
    public static boolean hasPendingWrite(AtomicFile file) {
        java.io.File base = file.getBaseFile();
        return new java.io.File(base + ".bak").exists() || new java.io.File(base + ".new").exists();
    }

    public static void checkWriteCommitted(AtomicFile file) throws IOException {
        if (!file.getBaseFile().isFile() || hasPendingWrite(file))
            throw new IOException("AD_OUTBOX_COMMIT_UNCONFIRMED");
    }

    // fsync the parent directory so the rename done by AtomicFile is durable
    public static void syncParentDirectory(AtomicFile file) throws IOException {
        // The absolute form gives a parent even when the base path is relative.
        java.io.File parent = file.getBaseFile().getAbsoluteFile().getParentFile();
        if (parent == null || !parent.isDirectory())
            throw new IOException("AD_OUTBOX_PARENT_INVALID");
        java.io.FileDescriptor descriptor = null;
        try {
            descriptor = android.system.Os.open(parent.getPath(), android.system.OsConstants.O_RDONLY, 0);
            android.system.Os.fsync(descriptor);
        } catch (android.system.ErrnoException e) {
            throw new IOException("AD_OUTBOX_DIRECTORY_SYNC_FAILED");
        } finally {
            if (descriptor != null) {
                try {
                    android.system.Os.close(descriptor);
                } catch (android.system.ErrnoException ignore) {
                }
            }
        }
    }

    /**
     * Normalizes the text and maps known English or Spanish phrasings of a report reason to one
     * localized string; null gives an empty string.
     */
    public static String getReportReasonText(String value) {
        if (value == null)
            return "";
        String reason = value.trim().toLowerCase(java.util.Locale.ROOT).replace('’', '\'').replaceAll("[.!?:]+$", "").replaceAll("\\s+", " ");
        switch (reason) {
            case "child sexual abuse":
            case "child abuse":
            case "abuso infantil":
                return LocaleController.getString(R.string.ChldAbuse, null);
            case "pornography":
            case "adult content":
                return LocaleController.getString(R.string.AdultCont, null);
            case "drugs":
            case "illegal drugs":
                return LocaleController.getString(R.string.Drugs, null);
            case "fraud":
            case "estafa o fraude":
                return LocaleController.getString(R.string.FraudOrSc, null);
            case "violencia":
            case "violence":
                return LocaleController.getString(R.string.Viol, null);
            case "terrorism":
            case "terrorist content":
                return LocaleController.getString(R.string.RprtT, null);
            case "sexual content":
                return LocaleController.getString(R.string.SexPorn, null);
            case "illegal adult content":
            case "contenido ilegal para adultos":
                return LocaleController.getString(R.string.IlAdCont, null);
            case "illegal goods":
            case "illegal goods and services":
            case "bienes y servicios ilegales":
                return LocaleController.getString(R.string.IlGoSer, null);
            case "doxxing":
            case "doxing":
            case "personal details":
            case "personal data":
            case "datos personales":
                return LocaleController.getString(R.string.Doxing, null);
            case "no me gusta":
            case "i don't like it":
            case "i don't like this ad":
                return LocaleController.getString(R.string.IDontLike, null);
            case "other":
            case "otro":
            case "something else":
                return LocaleController.getString(R.string.Otro, null);
            case "not relevant":
            case "irrelevant":
                return LocaleController.getString(R.string.NIrCon, null);
            case "spam or scam":
            case "scam or spam":
            case "scam":
                return LocaleController.getString(R.string.SScam, null);
            case "graphic violence":
            case "violence and gore":
                return LocaleController.getString(R.string.GraphicViolence, null);
            case "copyright":
            case "copyright infringement":
            case "derechos de autor":
                return LocaleController.getString(R.string.Copyright, null);
            case "fake account":
            case "fake":
            case "impersonation":
                return LocaleController.getString(R.string.ImpersonationReason, null);
            case "spam":
                return LocaleController.getString(R.string.Spam, null);
            case "not illegal, but must be taken down":
            case "not illegal, but should be removed":
            case "no es ilegal, pero debe eliminarse":
                return LocaleController.getString(R.string.NotIlButMustBeRem, null);
            case "hate speech":
            case "hate or discrimination":
                return LocaleController.getString(R.string.Hate, null);
            case "animal abuse":
                return LocaleController.getString(R.string.Animal, null);
            case "choose a reason":
            case "choose a reason for reporting":
            case "reason for reporting":
            case "report reason":
            case "what are you reporting":
            case "what is the problem":
            case "why are you reporting this":
            case "cuál es el problema":
            case "¿cuál es el problema":
                return LocaleController.getString(R.string.ReportReason, null);
            default:
                // Unmatched text is returned exactly as passed in, without the normalization.
                return value;
        }
    }
}
