/*
 * Persists advertisement trust data in SharedPreferences: one metadata record with its schema
 * numbers, plus one record per authorized decision. Decision records use creative. keys under
 * schema 1 and campaign. keys under schema 2. updateScope must first store metadata matching a
 * scope, because buildKey refuses any scope that differs from it, and getRecord and
 * commitAdvertisement go through buildKey. An inconsistency found on read, or a failed commit,
 * calls invalidStoreError, which clears available, so later calls that check it throw IOException.
 * The public reads and writes are synchronized on the instance.
 */
package org.telegram.messenger;

import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Map;

import debug.DebugLog;
import okhttp3.internal.connection.RealCall;
import util.FileNames;

public final class TrustStore {
    /**
     * Compared with the count of all stored keys, not records; each record takes four keys, and
     * only a new record is refused at the limit.
     */
    private static final int MAX_ADVERTISEMENT_RECORDS = 16384;

    public final Object prefs;
    public volatile boolean available;

    /**
     * Leaves available false, so methods that check it throw IOException.
     */
    public TrustStore(RealCall prefs) {
        this.prefs = prefs;
    }

    public TrustStore(SharedPreferences prefs) {
        available = true;
        this.prefs = prefs;
    }

    /**
     * Only stages the four fields; the caller commits.
     */
    public static void putRecord(SharedPreferences.Editor editor, String key, TrustRevision record) {
        editor
            .putLong(DebugLog.join(key, "root"), record.rootVersion)
            .putLong(DebugLog.join(key, "epoch"), record.publisherEpoch)
            .putLong(DebugLog.join(key, "revision"), record.metadataRevision)
            .putString(DebugLog.join(key, "digest"), record.digest);
    }

    public synchronized void commitAdvertisement(AdvertisementScope scope, AdDecision decision, TrustRevision observed) throws IOException {
        String key = buildKey(scope, decision);
        // The observed revision must carry the scope's root and epoch and the decision's revision;
        // buildKey has already matched the stored metadata to the scope.
        if (observed.rootVersion != scope.record.rootVersion || observed.publisherEpoch != scope.record.publisherEpoch || observed.metadataRevision != decision.revision) {
            throw new IllegalArgumentException("Advertisement watermark scope mismatch");
        }
        TrustRevision baseline = readRecord(key);
        if (baseline != null) {
            baseline.mergeFrom(observed);
        }
        Map<String, ?> existing = ((SharedPreferences) prefs).getAll();
        // Overwriting an existing record is still allowed at capacity.
        if (baseline == null && existing.size() >= MAX_ADVERTISEMENT_RECORDS) {
            throw new IOException("Advertisement trust store capacity");
        }
        SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
        putRecord(editor, key, observed);
        try {
            // commit is synchronous; a false result or a thrown error disables the store and
            // raises IOException.
            if (editor.commit()) {
                return;
            }
        } catch (RuntimeException e) {
        }
        throw invalidStoreError();
    }

    public synchronized void updateScope(AdvertisementScope scope) throws IOException {
        if (!available) {
            throw new IOException("Advertisement trust persistence unavailable");
        }
        TrustRevision baseline = getMetadata();
        int baselineSchema = readScopeSchema();
        // Once schema 2 is stored, a scope with any other schema is refused.
        if (baselineSchema == 2 && scope.schemaVersion != 2) {
            throw new IllegalArgumentException("Advertisement scope downgrade");
        }
        if (baseline != null) {
            baseline.mergeFrom(scope.record);
        }
        boolean fenceChanged = baseline == null || !baseline.digest.equals(scope.record.digest);
        // A newer root, or a newer epoch under the same root, invalidates stored records.
        boolean advanced = baseline != null && (baseline.rootVersion < scope.record.rootVersion || baseline.rootVersion == scope.record.rootVersion && baseline.publisherEpoch < scope.record.publisherEpoch);
        // Example: stored schema 1 with digest D and a scope with schema 2 and digest D give
        // fenceChanged false, legacyMigration true and compatible false, so every creative. and
        // campaign. key is removed and both schema keys become 2.
        boolean legacyMigration = scope.schemaVersion == 2 && (baselineSchema != 2 || fenceChanged);
        boolean compatible = !fenceChanged && ((SharedPreferences) prefs).contains("scope.schema") && ((SharedPreferences) prefs).contains("metadata.schema") && baselineSchema == scope.schemaVersion;
        // Nothing is written when the digest and schema already match and both schema keys exist.
        if (compatible) {
            return;
        }
        SharedPreferences.Editor editor = ((SharedPreferences) prefs).edit();
        if (advanced || legacyMigration) {
            for (String key : ((SharedPreferences) prefs).getAll().keySet()) {
                if (key.startsWith("creative.") || key.startsWith("campaign.")) {
                    editor.remove(key);
                }
            }
        }
        putRecord(editor, "metadata.", scope.record);
        editor.putInt("scope.schema", scope.schemaVersion).putInt("metadata.schema", scope.schemaVersion);
        try {
            if (editor.commit()) {
                return;
            }
        } catch (RuntimeException e) {
        }
        throw invalidStoreError();
    }

    public IOException invalidStoreError() {
        // Clears available for the life of this instance; the caller throws the returned
        // exception.
        available = false;
        return new IOException("Invalid advertisement trust persistence");
    }

    public synchronized TrustRevision getRecord(AdvertisementScope scope, AdDecision decision) throws IOException {
        return readRecord(buildKey(scope, decision));
    }

    public synchronized TrustRevision getMetadata() throws IOException {
        if (!available) {
            throw new IOException("Advertisement trust persistence unavailable");
        }
        TrustRevision metadata = readRecord("metadata.");
        if (metadata == null) {
            // With no metadata record, schema keys or advertisement records are inconsistent, so
            // the store is marked invalid.
            if (((SharedPreferences) prefs).contains("scope.schema") || ((SharedPreferences) prefs).contains("metadata.schema")) {
                throw invalidStoreError();
            }
            for (String key : ((SharedPreferences) prefs).getAll().keySet()) {
                if (key.startsWith("creative.") || key.startsWith("campaign.")) {
                    throw invalidStoreError();
                }
            }
        } else {
            // Present metadata still needs a valid schema pair, and this call throws if it has
            // none.
            readScopeSchema();
        }
        return metadata;
    }

    public String buildKey(AdvertisementScope scope, AdDecision decision) throws IOException {
        if (!available) {
            throw new IOException("Advertisement trust persistence unavailable");
        }
        TrustRevision metadata = getMetadata();
        // All five scope fields and the schema must match the stored metadata exactly.
        if (metadata == null || readScopeSchema() != scope.schemaVersion || !metadata.digest.equals(scope.record.digest) || metadata.rootVersion != scope.record.rootVersion || metadata.publisherEpoch != scope.record.publisherEpoch || metadata.metadataRevision != scope.record.metadataRevision) {
            throw new IllegalArgumentException("Advertisement authorization changed");
        }
        if (scope.schemaVersion == 1) {
            return FileNames.finishWith(new StringBuilder("creative.").append(decision.creativeId).append("."), decision.placement, ".");
        }
        String oldCampaign = decision.placement;
        String campaign = decision.campaignId;
        // Schema 2 keys require the decision's placement to equal the one the scope authorizes for
        // its campaign; an unknown campaign maps to null and fails.
        if (!oldCampaign.equals(scope.campaignPlacements.get(campaign))) {
            throw new IllegalArgumentException("Campaign is outside advertisement authorization");
        }
        // Root, epoch and revision are part of the key, so records made under older metadata are
        // not found after it changes.
        return FileNames.finishWith(FileNames.prefixBuilder(metadata.rootVersion, "campaign.", ".").append(metadata.publisherEpoch).append(".").append(metadata.metadataRevision).append(".").append(campaign).append("."), decision.placement, ".");
    }

    public TrustRevision readRecord(String recordKey) throws IOException {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        String[] keys = new String[]{"root", "epoch", "revision", "digest"};
        int present = 0;
        for (String key : keys) {
            if (prefs.contains(recordKey + key)) {
                present++;
            }
        }
        // A record is all four keys or none: none gives null, and some but not all mark the store
        // invalid.
        if (present == 0) {
            return null;
        }
        if (present != keys.length) {
            throw invalidStoreError();
        }
        try {
            return new TrustRevision(prefs.getLong(recordKey + "root", 0L), prefs.getLong(recordKey + "epoch", 0L), prefs.getLong(recordKey + "revision", 0L), prefs.getString(recordKey + "digest", ""));
        } catch (RuntimeException e) {
            throw invalidStoreError();
        }
    }

    public int readScopeSchema() throws IOException {
        SharedPreferences prefs = (SharedPreferences) this.prefs;
        try {
            // A missing scope.schemaVersion reads as 1. metadata.schema must equal it when present, and
            // schema 2 requires it.
            int schema = prefs.getInt("scope.schema", 1);
            if (schema != 1 && schema != 2) {
                throw invalidStoreError();
            }
            if (prefs.contains("metadata.schema")) {
                if (!prefs.contains("scope.schema") || prefs.getInt("metadata.schema", 0) != schema) {
                    throw invalidStoreError();
                }
            } else if (schema == 2) {
                throw invalidStoreError();
            }
            return schema;
        } catch (RuntimeException e) {
            throw invalidStoreError();
        }
    }
}
