/*
 * Keeps an ad frequency history in memory and on disk, and validates every JSON shape it reads:
 * legacy versions 1 and 2, the version-3 state, and a version-4/5 envelope that wraps that state.
 * getOrCreatePolicy reads the envelope and the legacy file. It trusts the stored state only when
 * both files carry the same compatibility receipt; otherwise it rebuilds from the legacy file and
 * persists the result before caching it in cachedPolicy. Each FrequencyPolicy it builds gets
 * persistCurrentPolicy as a callback, which queues persistState on adFrequencyFlag. Any load or
 * write error sets policyFailed, after which getOrCreatePolicy throws and isDayElapsed returns
 * false.
 */
package org.telegram.messenger;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.AtomicFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import history.LegacyPolicyState;
import migration.LegacyHistoryMigration;
import policy.DeliveryPolicy;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdFrequencyStore {
    /**
     * State format version written by encodeStateJson and required exactly by parseStateJson;
     * legacy roots carry 1 or 2 instead.
     */
    private static final int POLICY_VERSION = 3;
    /**
     * Envelope version written by persistState; getOrCreatePolicy also accepts 4, an envelope
     * without legacyEntries.
     */
    private static final int INTERNAL_POLICY_VERSION = 5;
    /**
     * Count limits checked while parsing; a larger array rejects the whole file rather than being
     * truncated.
     */
    private static final int MAX_POLICY_ENTRIES = 1024;
    private static final int MAX_LAST_SHOWN = 1024;
    private static final int MAX_LEGACY_ENTRIES = 512;
    /**
     * Byte cap for reading any policy file and for writing the envelope; readFileBytes throws as
     * soon as the running total would pass it.
     */
    private static final int MAX_POLICY_FILE_BYTES = 1024 * 1024;
    /**
     * Smaller cap used only when writing the compatibility receipt into the legacy file.
     */
    private static final int MAX_LEGACY_FILE_BYTES = 64 * 1024;
    private static final int BYTE_BUFFER_SIZE = 4096;
    /**
     * Upper bound on watermarks and clock values accepted by buildCompatibilityJson and
     * getOrCreatePolicy.
     */
    private static final long MAX_POLICY_TIMESTAMP = 9007199168340991L;
    /**
     * Allowed clock lag in milliseconds: with a watermark of 10000, a now of 8000 is accepted and
     * 7999 is rejected.
     */
    private static final long TRUST_SKEW_MILLIS = 2000L;

    public static final AdFrequencyStore INSTANCE = new AdFrequencyStore();

    /**
     * Background queue on which persistCurrentPolicy runs persistState, so file writes leave the
     * caller's thread.
     */
    public final DispatchQueue adFrequencyFlag = new DispatchQueue("RovegramAdFrequency", true);
    /**
     * Start of the recorded history in milliseconds, -1 until loadPolicy or getOrCreatePolicy sets
     * it; persistState refuses to write while it is not positive or lies past the state watermark.
     */
    public volatile long historySince = -1L;
    /**
     * Sticky failure flag set by load and persist errors; nothing in this class clears it.
     */
    public volatile boolean policyFailed;
    /**
     * Loaded policy, null until getOrCreatePolicy succeeds; volatile so isDayElapsed can read it
     * without taking the store's lock.
     */
    public volatile FrequencyPolicy cachedPolicy;

    /**
     * Envelope file; it lives in the no-backup directory, so Android backup does not copy it.
     */
    public static AtomicFile newPolicyFile() {
        return new AtomicFile(new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-frequency-v4.json"));
    }

    /**
     * Older file name, which holds either unmigrated version-1/2 data or the version-3 receipt
     * that persistState writes beside the envelope.
     */
    public static AtomicFile legacyPolicyFile() {
        return new AtomicFile(new File(ApplicationLoader.applicationContext.getNoBackupFilesDir(), "rovegram-ad-frequency.json"));
    }

    public static boolean hasStoredPolicy() {
        return hasPolicyFile(legacyPolicyFile()) || hasPolicyFile(newPolicyFile());
    }

    /**
     * Also counts the ".bak" and ".new" siblings, so a file left mid-write still reads as stored
     * data rather than as a fresh install.
     */
    public static boolean hasPolicyFile(AtomicFile file) {
        File base = file.getBaseFile();
        return base.exists() || new File(base + ".bak").exists() || new File(base + ".new").exists();
    }

    /**
     * Strict parser: it needs exactly 5 root keys, 11 keys per entry and 5 per last-shown record,
     * integral numbers, real booleans and placement names known to DialogSourceType.valueOf. Any
     * mismatch throws instead of skipping the record.
     */
    public static FrequencyPolicyState parseStateJson(JSONObject root) throws JSONException {
        if (readLongField("version", root) != POLICY_VERSION || root.length() != 5) {
            throw new IllegalArgumentException("Local policy shape");
        }
        JSONArray entriesJson = root.getJSONArray("entries");
        JSONArray lastJson = root.getJSONArray("last");
        if (entriesJson.length() > MAX_POLICY_ENTRIES || lastJson.length() > MAX_LAST_SHOWN) {
            throw new IllegalArgumentException("Local policy history");
        }
        ArrayList<PolicyRecord> records = new ArrayList<>();
        for (int index = 0; index < entriesJson.length(); index++) {
            JSONObject object = entriesJson.getJSONObject(index);
            if (object.length() != 11) {
                throw new IllegalArgumentException("Local entry shape");
            }
            String render = readStringField("render", object);
            String campaign = readStringField("campaign", object);
            long owner = readLongField("owner", object);
            DialogSourceType placement = DialogSourceType.valueOf(readStringField("placement", object));
            String slotName = readStringField("slot", object);
            AdSlot slot = new AdSlot(placement, slotName);
            long reservedAt = readLongField("reservedAt", object);
            long leaseUntil = readLongField("leaseUntil", object);
            long renderedAt = readLongField("renderedAt", object);
            long qualifiedAt = readLongField("qualifiedAt", object);
            // Fetched with get and type-checked, so a text value such as "true" is rejected
            // instead of being coerced to a boolean.
            Object hourReserved = object.get("hourReserved");
            if (!(hourReserved instanceof Boolean)) {
                throw new IllegalArgumentException("Local policy flag");
            }
            Object active = object.get("active");
            if (!(active instanceof Boolean)) {
                throw new IllegalArgumentException("Local policy flag");
            }
            records.add(new PolicyRecord(render, campaign, owner, slot, reservedAt, leaseUntil, renderedAt, qualifiedAt, (Boolean) hourReserved, (Boolean) active));
        }
        ArrayList<LastShownRecord> last = new ArrayList<>();
        for (int index = 0; index < lastJson.length(); index++) {
            JSONObject object = lastJson.getJSONObject(index);
            if (object.length() != 5) {
                throw new IllegalArgumentException("Local last shape");
            }
            long owner = readLongField("owner", object);
            DialogSourceType placement = DialogSourceType.valueOf(readStringField("placement", object));
            String slotName = readStringField("slot", object);
            AdSlot slot = new AdSlot(placement, slotName);
            last.add(new LastShownRecord(owner, slot, readStringField("campaign", object), readLongField("at", object)));
        }
        // watermark and blockedUntil are read last, so a bad entry fails the parse before the root
        // numbers are checked.
        return new FrequencyPolicyState(readLongField("watermark", root), readLongField("blockedUntil", root), records, last);
    }

    /**
     * Builds the receipt stored in both files. It keeps version 3 with empty arrays, writes the
     * state's own watermark, and raises blockedUntil to a day past the latest active lease.
     * Example: watermark 1000, blockedUntil 0 and one active lease ending at 5000 give
     * blockedUntil 86405000.
     */
    public static JSONObject buildCompatibilityJson(FrequencyPolicyState state) throws JSONException {
        long watermark = state.watermark;
        for (PolicyRecord record : state.entries) {
            if (record.active) {
                watermark = Math.max(watermark, record.leaseUntil);
            }
        }
        // The limit is checked on the lease-raised value, so a far-future active lease makes the
        // whole persist fail.
        if (watermark > MAX_POLICY_TIMESTAMP) {
            throw new IllegalArgumentException("Local history range");
        }
        return new JSONObject()
            .put("version", 3)
            .put("watermark", state.watermark)
            .put("blockedUntil", Math.max(state.blockedUntil, watermark + 86400000L))
            .put("entries", new JSONArray())
            .put("last", new JSONArray());
    }

    /**
     * Writes entries in the version-2 shape: id goes out as "at", version as "owner", and a null
     * payload as the placement text "legacy". parseLegacyEntries with version 2 reverses this by
     * upper-casing the name.
     */
    public static JSONArray encodeLegacyEntries(List<FrequencyEntry> entries) throws JSONException {
        JSONArray array = new JSONArray();
        for (FrequencyEntry entry : entries) {
            array.put(new JSONObject()
                .put("at", entry.id)
                .put("owner", entry.version)
                .put("placement", entry.payload == null ? "legacy" : entry.payload.name().toLowerCase(Locale.ROOT))
                .put("campaign", entry.uuid)
                .put("render", entry.sessionUuid));
        }
        return array;
    }

    /**
     * Mirror of parseStateJson; the keys written here must match the counts it checks, or the next
     * load rejects the file.
     */
    public static JSONObject encodeStateJson(FrequencyPolicyState state) throws JSONException {
        JSONArray entries = new JSONArray();
        for (PolicyRecord record : state.entries) {
            entries.put(new JSONObject()
                .put("owner", record.owner)
                .put("placement", record.slot.placement.name())
                .put("slot", record.slot.name)
                .put("campaign", record.campaign)
                .put("render", record.render)
                .put("reservedAt", record.reservedAt)
                .put("leaseUntil", record.leaseUntil)
                .put("renderedAt", record.renderedAt)
                .put("qualifiedAt", record.qualifiedAt)
                .put("hourReserved", record.hourReserved)
                .put("active", record.active));
        }
        JSONArray last = new JSONArray();
        for (LastShownRecord record : state.last) {
            last.put(new JSONObject()
                .put("owner", record.owner)
                .put("placement", record.slot.placement.name())
                .put("slot", record.slot.name)
                .put("campaign", record.campaign)
                .put("at", record.at));
        }
        return new JSONObject()
            .put("version", POLICY_VERSION)
            .put("watermark", state.watermark)
            .put("blockedUntil", state.blockedUntil)
            .put("entries", entries)
            .put("last", last);
    }

    /**
     * Accepts only Integer or Long values as parsed by JSONObject, so 1.0 or "1" throws instead of
     * being converted.
     */
    public static long readLongField(String name, JSONObject object) throws JSONException {
        Object value = object.get(name);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            throw new IllegalArgumentException("Local policy number");
        }
        return ((Number) value).longValue();
    }

    public static String readStringField(String name, JSONObject object) throws JSONException {
        Object value = object.get(name);
        if (!(value instanceof String)) {
            throw new IllegalArgumentException("Local policy text");
        }
        return (String) value;
    }

    /**
     * Version-1 entries carry four keys and no placement, so their payload is null. Version-2
     * entries add placement, which maps to a DialogSourceType unless it is the text "legacy".
     */
    public static ArrayList<FrequencyEntry> parseLegacyEntries(JSONArray entriesJson, long legacyVersion) throws JSONException {
        if (entriesJson.length() > MAX_LEGACY_ENTRIES) {
            throw new IllegalArgumentException("Legacy policy size");
        }
        ArrayList<FrequencyEntry> entries = new ArrayList<>();
        for (int index = 0; index < entriesJson.length(); index++) {
            JSONObject object = entriesJson.getJSONObject(index);
            if (object.length() != (legacyVersion == 1L ? 4 : 5)) {
                throw new IllegalArgumentException("Legacy entry shape");
            }
            DialogSourceType placement = legacyVersion == 2L && !readStringField("placement", object).equals("legacy")
                    ? DialogSourceType.valueOf(readStringField("placement", object).toUpperCase(Locale.ROOT))
                    : null;
            entries.add(new FrequencyEntry(
                readLongField("at", object),
                readLongField("owner", object),
                placement,
                readStringField("campaign", object),
                readStringField("render", object)
            ));
        }
        return entries;
    }

    public static LegacyPolicyState parseLegacyPolicy(JSONObject root) throws JSONException {
        long version = readLongField("version", root);
        // && binds tighter than ||, so this rejects a version other than 1 or 2, or any root that
        // does not hold exactly its four keys.
        if (version != 1L && version != 2L || root.length() != 4) {
            throw new IllegalArgumentException("Legacy policy shape");
        }
        return new LegacyPolicyState(
            readLongField("watermark", root),
            readLongField("blockedUntil", root),
            parseLegacyEntries(root.getJSONArray("entries"), version)
        );
    }

    /**
     * Version-3 roots parse as they are. Legacy roots keep watermark and blockedUntil, start with
     * empty current records and carry their entries as legacyEntries. Example: watermark 5000 with
     * now 4000 passes the skew check and keeps 5000; now 2999 throws.
     */
    public static FrequencyPolicyState parsePolicyAt(JSONObject root, long now) throws JSONException {
        if (readLongField("version", root) == POLICY_VERSION) {
            return parseStateJson(root);
        }
        LegacyPolicyState legacy = parseLegacyPolicy(root);
        if (now < legacy.watermark - TRUST_SKEW_MILLIS) {
            throw new IllegalArgumentException("Local history clock");
        }
        return new FrequencyPolicyState(
            Math.max(now, legacy.watermark),
            legacy.blockedUntil,
            Collections.emptyList(),
            Collections.emptyList(),
            legacy.entries
        );
    }

    // Clears owners the filter no longer knows from the cached policy state.
    public static void forgetOwners(FrequencyPolicy policy, long now, OwnerFilter isKnownOwner) {
        // First gathers the positive owners of current and legacy entries and every last-shown
        // owner. For each owner the filter does not know, it rebuilds the state under the policy
        // lock at generationAt(now) and publishes it. It skips the owner when the generation is
        // negative or the owner is not positive.
        HashSet<Long> owners = new HashSet<>();
        for (PolicyRecord record : ((FrequencyPolicyState) policy.state).entries) {
            long owner = record.owner;
            if (owner > 0L) {
                owners.add(owner);
            }
        }
        for (LastShownRecord record : ((FrequencyPolicyState) policy.state).last) {
            owners.add(record.owner);
        }
        for (FrequencyEntry entry : ((FrequencyPolicyState) policy.state).legacyEntries) {
            long owner = entry.version;
            if (owner > 0L) {
                owners.add(owner);
            }
        }
        for (Long boxedOwner : owners) {
            long owner = boxedOwner;
            if (!isKnownOwner.isKnown(owner)) {
                // Holding the policy's monitor across copy and publish stops two rebuilds from
                // this method interleaving on the same policy.
                synchronized (policy) {
                    long generation = policy.generationAt(now);
                    if (generation >= 0L && owner > 0L) {
                        ArrayList<PolicyRecord> records = new ArrayList<>();
                        ArrayList<PolicyRecord> currentRecords = policy.copyRecords(generation);
                        for (PolicyRecord record : currentRecords) {
                            // A forgotten owner's unqualified records are dropped. Qualified ones
                            // stay, stripped of owner, campaign and slot name with both flags
                            // cleared, so their counts survive without the owner.
                            if (record.owner != owner) {
                                records.add(record);
                            } else if (record.qualifiedAt > 0L) {
                                records.add(new PolicyRecord(record.render, "00000000-0000-0000-0000-000000000000", 0L,
                                        new AdSlot(record.slot.placement, "owner-forgotten"), record.reservedAt,
                                        record.leaseUntil, record.renderedAt, record.qualifiedAt, false, false));
                            }
                        }
                        ArrayList<LastShownRecord> last = new ArrayList<>();
                        for (LastShownRecord record : ((FrequencyPolicyState) policy.state).last) {
                            if (record.owner != owner) {
                                last.add(record);
                            }
                        }
                        ArrayList<FrequencyEntry> legacyEntries = new ArrayList<>();
                        ArrayList<FrequencyEntry> currentLegacy = policy.copyLegacyEntries(generation);
                        for (FrequencyEntry entry : currentLegacy) {
                            // Legacy entries are kept with owner 0; the owner > 0 filter above
                            // then leaves them out of later passes.
                            if (entry.version == owner) {
                                entry = new FrequencyEntry(entry.id, 0L, entry.payload, entry.uuid, entry.sessionUuid);
                            }
                            legacyEntries.add(entry);
                        }
                        // The rebuilt state takes the generation as its watermark and keeps the
                        // current blockedUntil.
                        policy.publish(new FrequencyPolicyState(generation, ((FrequencyPolicyState) policy.state).blockedUntil,
                                records, last, legacyEntries));
                    }
                }
            }
        }
    }

    /**
     * Returns null only when neither the file nor a sibling exists; otherwise an unreadable or
     * oversized file throws.
     */
    public static JSONObject readJsonFile(AtomicFile file) throws IOException, JSONException {
        if (!hasPolicyFile(file)) {
            return null;
        }
        return new JSONObject(new String(readFileBytes(MAX_POLICY_FILE_BYTES, file), StandardCharsets.UTF_8));
    }

    /**
     * AtomicFile.openRead reads the committed file, falling back to its backup if one is left. It
     * copies 4096-byte chunks and stops once the total would pass maxBytes, so with a 65536 cap a
     * 65537-byte file throws.
     */
    public static byte[] readFileBytes(int maxBytes, AtomicFile file) throws IOException {
        try (FileInputStream input = file.openRead(); ByteArrayOutputStream bytes = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[BYTE_BUFFER_SIZE];
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    break;
                }
                if (bytes.size() + read > maxBytes) {
                    throw new IOException("Local policy size");
                }
                bytes.write(buffer, 0, read);
            }
            return bytes.toByteArray();
        }
    }

    /**
     * A legacy root still has its shape validated, so malformed data throws, but it never matches.
     * Otherwise only a receipt matches: both arrays empty and watermark and blockedUntil equal to
     * the expected receipt. parseStateJson throws on any version other than 3.
     */
    public static boolean isCompatible(JSONObject root, JSONObject compatibility) throws JSONException {
        if (readLongField("version", root) < POLICY_VERSION) {
            parseLegacyPolicy(root);
            return false;
        }
        FrequencyPolicyState state = parseStateJson(root);
        return state.entries.isEmpty()
                && state.last.isEmpty()
                && state.watermark == readLongField("watermark", compatibility)
                && state.blockedUntil == readLongField("blockedUntil", compatibility);
    }

    /**
     * Turns every error into false; persistState then marks the policy failed.
     */
    public static boolean writeLegacyFile(JSONObject root) {
        try {
            return writeAtomically(legacyPolicyFile(), root.toString().getBytes(StandardCharsets.UTF_8), MAX_LEGACY_FILE_BYTES);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Order matters: size check, write, fsync of the data, commit via finishWrite, read-back
     * comparison, then fsync of the parent directory. An oversized payload returns false before
     * the file is touched.
     */
    public static boolean writeAtomically(AtomicFile file, byte[] bytes, int maxBytes) {
        FileOutputStream output = null;
        try {
            if (bytes.length > maxBytes) {
                return false;
            }
            output = file.startWrite();
            output.write(bytes);
            output.getFD().sync();
            file.finishWrite(output);
            // The write is committed; later failures must not roll it back.
            output = null;
            // The read-back confirms that the committed bytes match exactly; a mismatch returns
            // false but leaves the committed file in place.
            byte[] written = readFileBytes(maxBytes, file);
            if (!Arrays.equals(bytes, written)) {
                return false;
            }
            // Syncing the directory makes the committed rename durable, not just the file
            // contents.
            FileDescriptor directory = null;
            try {
                directory = Os.open(file.getBaseFile().getParent(), OsConstants.O_RDONLY, 0);
                Os.fsync(directory);
            } finally {
                if (directory != null) {
                    try {
                        Os.close(directory);
                    } catch (ErrnoException ignored) {
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Only a write that was never committed is abandoned; output is null after
            // finishWrite.
            if (output != null) {
                file.failWrite(output);
            }
            return false;
        }
    }

    /**
     * Shares the store's lock with getOrCreatePolicy. Without a cache, a lone legacy file is
     * migrated without caching a policy: versions 1/2 through LegacyHistoryMigration, version 3 by
     * forgetting owners at its own watermark. With an envelope, the policy is loaded without
     * creating new history, then unknown owners are forgotten.
     */
    public final synchronized void loadPolicy(final OwnerFilter isKnownOwner) {
        try {
            if (cachedPolicy == null) {
                if (!hasStoredPolicy()) {
                    return;
                }
                if (!hasPolicyFile(newPolicyFile())) {
                    JSONObject legacy = readJsonFile(legacyPolicyFile());
                    if (legacy == null) {
                        return;
                    }
                    // The watermark stands in for now, so the history starts there, as
                    // getOrCreatePolicy would start it; persistState refuses while it is unset.
                    historySince = readLongField("watermark", legacy);
                    if (readLongField("version", legacy) < POLICY_VERSION) {
                        new LegacyHistoryMigration(parseLegacyPolicy(legacy), this::persistCurrentPolicy).forgetUnknownOwners(isKnownOwner);
                        return;
                    }
                    FrequencyPolicy migrated = new FrequencyPolicy(parseStateJson(legacy), this::persistCurrentPolicy);
                    forgetOwners(migrated, ((FrequencyPolicyState) migrated.state).watermark, isKnownOwner);
                    return;
                }
                // The envelope's stored watermark serves as the clock, and mayCreate false makes a
                // mismatch throw PolicyRetryException; that is ignored below, so cachedPolicy
                // stays null.
                getOrCreatePolicy(readLongField("watermark", readJsonFile(newPolicyFile()).getJSONObject("state")), false);
            }
            long now = ((FrequencyPolicyState) cachedPolicy.state).watermark;
            try {
                // Only a later trusted time moves the clock forward; if the call throws, the
                // watermark is used instead.
                now = Math.max(now, OwnAdManager.INSTANCE.trustedTimeMillis());
            } catch (RuntimeException ignored) {
            }
            forgetOwners(cachedPolicy, now, isKnownOwner);
        } catch (PolicyRetryException ignored) {
        } catch (Exception e) {
            policyFailed = true;
        }
    }

    /**
     * Uses trusted time and may create the history. When the filter carries a restriction, it
     * needs a full day of history first. The ids returned must number at most 64 and contain no
     * duplicates, or this throws; callers get an unmodifiable copy.
     */
    public final List<String> collectExclusions(long currentOwner, final AdSlot slot, final DeliveryPolicy exclusionFilter) {
        final long now = OwnAdManager.INSTANCE.trustedTimeMillis();
        final FrequencyPolicy cache = getOrCreatePolicy(now, true);
        // Example: with historySince 1000 and now 86400999, isDayElapsed is false, so a restricted
        // filter throws here.
        if (exclusionFilter.restriction != null && !isDayElapsed(now)) {
            throw new IllegalStateException("Display history warming");
        }
        ArrayList<String> exclusions = exclusionFilter.findOverlappingIds(cache, now, currentOwner, slot);
        // Reads the shared default handler; the value itself is not used.
        DeliveryPolicy defaultHandler = DeliveryPolicy.UNRESTRICTED;
        if (exclusions.size() > 64 || new HashSet<>(exclusions).size() != exclusions.size()) {
            throw new IllegalStateException("Display exclusion capacity unavailable");
        }
        return Collections.unmodifiableList(new ArrayList<>(exclusions));
    }

    /**
     * The generation is not used; the state is captured in the lambda and persistState's result is
     * discarded.
     */
    private void persistCurrentPolicy(long generation, final FrequencyPolicyState state) {
        adFrequencyFlag.postRunnable(() -> persistState(state));
    }

    /**
     * Writes the receipt to the legacy file first, then the envelope with historySince, the
     * receipt, the state and the legacy entries. getOrCreatePolicy trusts the envelope only when
     * the legacy file holds the same receipt. So if only the receipt lands, the next load rebuilds
     * from it instead of using the older envelope.
     */
    public final boolean persistState(FrequencyPolicyState state) {
        try {
            // Refuses without setting policyFailed, so an unset start does not disable the store.
            if (historySince <= 0L || historySince > state.watermark) {
                return false;
            }
            JSONObject compatibility = buildCompatibilityJson(state);
            byte[] bytes = new JSONObject()
                .put("version", INTERNAL_POLICY_VERSION)
                .put("historySince", historySince)
                .put("compatibility", compatibility)
                .put("state", encodeStateJson(state))
                .put("legacyEntries", encodeLegacyEntries(state.legacyEntries))
                .toString()
                .getBytes(StandardCharsets.UTF_8);
            // An oversized state is refused without marking failure; only write and encoding
            // errors set the flag.
            if (bytes.length > MAX_POLICY_FILE_BYTES) {
                return false;
            }
            if (!writeLegacyFile(compatibility) || !writeAtomically(newPolicyFile(), bytes, MAX_POLICY_FILE_BYTES)) {
                policyFailed = true;
                return false;
            }
            return true;
        } catch (Exception ignored) {
            policyFailed = true;
            return false;
        }
    }

    /**
     * True only when no failure has been recorded, a policy is cached and both times are valid.
     * now must not be before the history start or more than the skew behind the watermark, and
     * must be at least 86400000 ms (24 hours) after the start. Example: since 1000000 and now
     * 87400000 differ by exactly 86400000, so the result is true.
     */
    public final boolean isDayElapsed(long now) {
        final long since = historySince;
        final FrequencyPolicy cache = cachedPolicy;
        return !policyFailed
                && cache != null
                && since > 0L
                && now > 0L
                && now <= 9007199254740991L
                && now >= since
                && now >= ((FrequencyPolicyState) cache.state).watermark - TRUST_SKEW_MILLIS
                && now - since >= 86400000L;
    }

    /**
     * The envelope is trusted only when both files hold its receipt; it is then cached without
     * being rewritten. Otherwise the state comes from the legacy file, or is empty when no file
     * exists. Such a rebuild needs mayCreate and a valid now, and is cached only after
     * persistState succeeds.
     */
    public final synchronized FrequencyPolicy getOrCreatePolicy(long now, boolean mayCreate) {
        if (policyFailed) {
            throw new IllegalStateException("Local ad policy unavailable");
        }
        if (cachedPolicy != null) {
            return cachedPolicy;
        }
        try {
            JSONObject legacy = readJsonFile(legacyPolicyFile());
            FrequencyPolicyState resolved;
            if (hasPolicyFile(newPolicyFile())) {
                JSONObject envelope = readJsonFile(newPolicyFile());
                if (envelope == null || legacy == null) {
                    throw new IllegalArgumentException("Local history unavailable");
                }
                long version = readLongField("version", envelope);
                // Version 4 holds version, historySince, compatibility and state; version 5 adds
                // legacyEntries, making five keys.
                if ((version != 4L && version != 5L) || envelope.length() != (version == 4L ? 4 : 5)) {
                    throw new IllegalArgumentException("Local history unavailable");
                }
                FrequencyPolicyState stored = parseStateJson(envelope.getJSONObject("state"));
                // legacyEntries are parsed in the version-2 shape, as encodeLegacyEntries writes
                // them.
                if (version == 5L) {
                    stored = new FrequencyPolicyState(
                        stored.watermark,
                        stored.blockedUntil,
                        stored.entries,
                        stored.last,
                        parseLegacyEntries(envelope.getJSONArray("legacyEntries"), 2L)
                    );
                }
                long storedHistorySince = readLongField("historySince", envelope);
                if (storedHistorySince <= 0L || storedHistorySince > stored.watermark || storedHistorySince > MAX_POLICY_TIMESTAMP) {
                    throw new IllegalArgumentException("Local history epoch");
                }
                JSONObject compatibility = buildCompatibilityJson(stored);
                // The envelope must carry the receipt that its own state would produce; otherwise
                // it is treated as damaged.
                if (!isCompatible(envelope.getJSONObject("compatibility"), compatibility)) {
                    throw new IllegalArgumentException("Local history receipt");
                }
                // A matching legacy file means both writes of the last persist landed, so the
                // stored state and its history start are reused.
                if (isCompatible(legacy, compatibility)) {
                    historySince = storedHistorySince;
                    cachedPolicy = new FrequencyPolicy(stored, this::persistCurrentPolicy);
                    return cachedPolicy;
                }
                // A differing legacy file, such as a newer receipt or unmigrated version-1/2 data,
                // wins; the envelope's records are not carried over.
                resolved = parsePolicyAt(legacy, now);
            } else if (legacy == null) {
                resolved = new FrequencyPolicyState(0L, 0L, Collections.emptyList(), Collections.emptyList());
            } else {
                resolved = parsePolicyAt(legacy, now);
            }
            if (!mayCreate) {
                throw new PolicyRetryException();
            }
            // Example: with a resolved watermark of 10000, now 7999 throws; now 8000 passes and
            // historySince becomes 10000.
            if (now <= 0L || now > MAX_POLICY_TIMESTAMP || now < resolved.watermark - TRUST_SKEW_MILLIS) {
                throw new IllegalArgumentException("Local history trusted time");
            }
            // The history start moves to this point, so isDayElapsed stays false for a day after
            // any rebuild.
            historySince = Math.max(now, resolved.watermark);
            resolved = new FrequencyPolicyState(
                historySince,
                resolved.blockedUntil,
                resolved.entries,
                resolved.last,
                resolved.legacyEntries
            );
            if (!persistState(resolved)) {
                throw new IOException("Local history not persisted");
            }
            cachedPolicy = new FrequencyPolicy(resolved, this::persistCurrentPolicy);
            return cachedPolicy;
        } catch (PolicyRetryException retry) {
            throw retry;
        } catch (Exception e) {
            policyFailed = true;
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception leaves unwrapped; the
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
