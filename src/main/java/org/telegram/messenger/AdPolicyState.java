/*
 * Keeps the last accepted ad policy version vector, its two digests and a time floor that only
 * rises, mirrored in a small JSON record that the constructor reads from RemoteDisplayPolicyStore
 * and persist rewrites. acceptPolicy checks a new policy set through AdPolicyVerifier and refuses
 * one that rolls back the stored version. It then writes the record, and only after that updates
 * the in-memory fields. advanceTimeChecked moves the clock forward and persists a larger maxTime
 * when needed. applyRecord passes a TrustRevision to the verifier and drops cachedAnswer when that
 * answer is older. The public entry points other than checkCancelled and persist are synchronized,
 * and cancel tokens are checked between stages, clearing cachedAnswer once stale.
 */
package org.telegram.messenger;

import helpers.SendPolicy;
import util.FileNames;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class AdPolicyState {
    /**
     * Token that advanceTime hands to advanceTimeChecked, so callers without a token still go
     * through the same staleness checks.
     */
    public static final DefaultCancelToken INITIAL_FLOOR = new DefaultCancelToken(2);
    /**
     * Volatile so it can be read without the lock; every staleness, failure, expiry or
     * newer-revision path below sets it back to null.
     */
    public volatile WatermarkRecord cachedAnswer;
    public String digest;
    public String catalogDigest;
    /**
     * Cleared when the stored record cannot be read or parsed, when the verifier rejects a trust
     * revision, or when a write fails. Nothing sets it back to true, and acceptPolicy and
     * advanceTimeChecked both require it.
     */
    public volatile boolean valid = true;
    /**
     * Holds root, epoch, catalog and revision. It stays null until a record is loaded or a policy
     * is accepted, and while null acceptPolicy skips its rollback checks and advanceTimeChecked
     * skips persisting.
     */
    public long[] versionVector;
    public final AdPolicyVerifier codec;
    public final RemoteDisplayPolicyStore source;
    public final AtomicLong timeFloor = new AtomicLong();
    public volatile long lastTime;
    /**
     * Largest time written out as the record's timeFloor; after a reload lastTime, maxTime and
     * timeFloor all start from this stored value.
     */
    public long maxTime;

    public AdPolicyState(AdPolicyVerifier adPolicyVerifier, RemoteDisplayPolicyStore remoteDisplayPolicyStore) {
        this.codec = adPolicyVerifier;
        this.source = remoteDisplayPolicyStore;
        try {
            byte[] bArrReadPolicy = remoteDisplayPolicyStore.readPolicy();
            // No stored record: the object stays valid with a null versionVector, so the first
            // accepted policy meets no rollback check.
            if (bArrReadPolicy == null) {
                return;
            }
            // The record is checked against this key list; if this or any check below throws, the
            // catch marks the state invalid.
            Map mapRequireExactKeys = AdPolicyVerifier.asMapWithKeys(ExportStates.parseJson(2048, 64, bArrReadPolicy), "format profile root epoch catalog revision digest catalogDigest timeFloor");
            AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "format", 1L, 1L);
            AdPolicyVerifier.require("native-v1".equals(mapRequireExactKeys.get("profile")));
            // Each version component must lie in 1..4294967295.
            long[] jArr = {AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "root", 1L, 4294967295L), AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "epoch", 1L, 4294967295L), AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "catalog", 1L, 4294967295L), AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "revision", 1L, 4294967295L)};
            this.versionVector = jArr;
            // A stored record must have root 1 and must compare at least as high as {1,1,5,1}
            // under compareVersions.
            AdPolicyVerifier.require(jArr[0] == 1 && AdPolicyVerifier.compareVersions(jArr, new long[]{1, 1, 5, 1}) >= 0);
            this.digest = AdPolicyVerifier.getStringWithMaxLength(64, "digest", mapRequireExactKeys);
            this.catalogDigest = AdPolicyVerifier.getStringWithMaxLength(64, "catalogDigest", mapRequireExactKeys);
            // Both digests must be exactly 64 lowercase hex characters.
            AdPolicyVerifier.require(this.digest.matches("[0-9a-f]{64}") && this.catalogDigest.matches("[0-9a-f]{64}"));
            // One stored value seeds lastTime, maxTime and timeFloor alike; the range tops out at
            // 9007199254740991 (2^53 - 1).
            long longInRange = AdPolicyVerifier.getLongInRange(mapRequireExactKeys, "timeFloor", 0L, 9007199254740991L);
            this.lastTime = longInRange;
            this.maxTime = longInRange;
            this.timeFloor.set(longInRange);
        } catch (IOException | RuntimeException e) {
            // A bad record leaves the object unusable rather than starting it over from an empty
            // state.
            this.valid = false;
        }
    }

    public final synchronized WatermarkRecord acceptPolicy(byte[] bArr, byte[] bArr2, byte[] bArr3, long j, SendPolicy sendPolicy) {
        WatermarkRecord watermarkRecordVerifyPolicySet;
        // The caller's time must not go back behind either the last accepted time or the floor.
        AdPolicyVerifier.require(this.valid && j >= this.lastTime && j >= this.timeFloor.get());
        checkCancelled(sendPolicy, 1);
        AdPolicyVerifier adPolicyVerifier = this.codec;
        adPolicyVerifier.getClass();
        try {
            watermarkRecordVerifyPolicySet = adPolicyVerifier.verifyPolicySet(j, bArr, bArr2, bArr3);
        } catch (RuntimeException e) {
            // Any verifier error becomes the single rejection from createRejection, so callers
            // cannot tell the causes apart.
            throw AdPolicyVerifier.createRejection();
        }
        checkCancelled(sendPolicy, 2);
        // Rollback guard: the new vector must not compare lower than the stored one, and an equal
        // vector must carry the same digest.
        if (this.versionVector != null) {
            int iCompareVersions = AdPolicyVerifier.compareVersions(watermarkRecordVerifyPolicySet.toLongArray(), this.versionVector);
            AdPolicyVerifier.require(iCompareVersions >= 0 && (iCompareVersions != 0 || this.digest.equals(watermarkRecordVerifyPolicySet.digest)));
            long j2 = watermarkRecordVerifyPolicySet.root;
            long[] jArr = this.versionVector;
            // When root, epoch and catalog all match the stored ones, the catalog digest must
            // match as well.
            AdPolicyVerifier.require(j2 != jArr[0] || watermarkRecordVerifyPolicySet.epoch != jArr[1] || watermarkRecordVerifyPolicySet.catalog != jArr[2] || this.catalogDigest.equals(watermarkRecordVerifyPolicySet.catalogDigest));
        }
        // Example: j 1000, floor 1500, validUntil 400000, maxTime 200000 gives jMax 1500 and jMin
        // min(400000, 301500) = 301500. jMax2 is then 301500, which is the value persisted.
        long jMax = Math.max(j, this.timeFloor.get());
        // The effective time must be strictly before validUntil, so an expired set is refused
        // before anything is written.
        AdPolicyVerifier.require(jMax < watermarkRecordVerifyPolicySet.validUntil);
        long jMin = Math.min(watermarkRecordVerifyPolicySet.validUntil, Math.min(9007199254740991L, 300000 + jMax));
        long jMax2 = Math.max(this.maxTime, jMin);
        checkCancelled(sendPolicy, 3);
        // Written before the fields below change, so a failed write leaves memory on the previous
        // version while persist marks the state invalid.
        persist(watermarkRecordVerifyPolicySet.toLongArray(), watermarkRecordVerifyPolicySet.digest, watermarkRecordVerifyPolicySet.catalogDigest, jMax2);
        this.versionVector = watermarkRecordVerifyPolicySet.toLongArray();
        this.digest = watermarkRecordVerifyPolicySet.digest;
        this.catalogDigest = watermarkRecordVerifyPolicySet.catalogDigest;
        this.maxTime = jMax2;
        this.lastTime = jMax;
        AtomicLong atomicLong = this.timeFloor;
        long j3 = atomicLong.get();
        // Raises timeFloor only if jMax is higher, retrying when another thread changed it between
        // get and compareAndSet.
        while (jMax > j3 && !atomicLong.compareAndSet(j3, jMax)) {
            j3 = atomicLong.get();
        }
        checkCancelled(sendPolicy, 4);
        // Set before the last staleness check. If the token went stale here, the answer is dropped
        // and an exception is thrown even though the persisted and in-memory version have already
        // moved forward.
        this.cachedAnswer = watermarkRecordVerifyPolicySet;
        if (!sendPolicy.current()) {
            this.cachedAnswer = null;
            throw new StalePolicyException();
        }
        return watermarkRecordVerifyPolicySet;
    }

    public final synchronized void applyRecord(TrustRevision policyRecord2) {
        try {
            this.codec.applyPolicy(policyRecord2);
        } catch (RuntimeException e) {
            // A verifier rejection disables the object for good, not just this call.
            this.valid = false;
            this.cachedAnswer = null;
            throw AdPolicyVerifier.createRejection();
        }
        WatermarkRecord watermarkRecord = this.cachedAnswer;
        if (watermarkRecord == null) {
            return;
        }
        // Compares the cached answer's root, epoch and catalog with the revision's root version,
        // publisher epoch and metadata revision. Both sides are padded with the same 1, so the
        // fourth slot never decides the result.
        int iCompareVersions = AdPolicyVerifier.compareVersions(new long[]{watermarkRecord.root, watermarkRecord.epoch, watermarkRecord.catalog, 1}, new long[]{policyRecord2.rootVersion, policyRecord2.publisherEpoch, policyRecord2.metadataRevision, 1});
        // Drops the cache when the revision is newer, or when it is equal but carries a different
        // digest.
        if (iCompareVersions < 0 || (iCompareVersions == 0 && !watermarkRecord.catalogDigest.equals(policyRecord2.digest))) {
            this.cachedAnswer = null;
        }
    }

    public final synchronized void applyRecordChecked(TrustRevision policyRecord2, SendPolicy sendPolicy) {
        // Checked both before and after applyRecord, so a token that goes stale during it still
        // clears the cache and throws.
        if (!sendPolicy.current()) {
            this.cachedAnswer = null;
            throw new StalePolicyException();
        }
        applyRecord(policyRecord2);
        if (!sendPolicy.current()) {
            this.cachedAnswer = null;
            throw new StalePolicyException();
        }
    }

    public final void checkCancelled(CancelToken cancelToken, int i) {
        // ensureActive runs first. A token that is then no longer current clears cachedAnswer and
        // raises StalePolicyException.
        cancelToken.ensureActive();
        if (!cancelToken.current()) {
            this.cachedAnswer = null;
            throw new StalePolicyException();
        }
    }

    public final synchronized void advanceTime(long j) {
        advanceTimeChecked(j, INITIAL_FLOOR);
    }

    public final synchronized void advanceTimeChecked(long j, CancelToken cancelToken) {
        if (!cancelToken.current()) {
            this.cachedAnswer = null;
            throw new StalePolicyException();
        }
        // Unlike acceptPolicy, j is held only to lastTime here; a value below timeFloor is lifted
        // to the floor on the next line.
        AdPolicyVerifier.require(this.valid && j >= this.lastTime && j <= 9007199254740991L);
        long jMax = Math.max(j, this.timeFloor.get());
        // With a cached answer, maxTime may advance to min(validUntil, jMax + 300000). For
        // example, jMax 1000 and validUntil 5000 give 5000, so a reloaded state starts its floor
        // there.
        long jMax2 = this.cachedAnswer == null ? jMax : Math.max(jMax, Math.min(this.cachedAnswer.validUntil, Math.min(9007199254740991L, 300000 + jMax)));
        long jMax3 = Math.max(this.maxTime, jMax2);
        // Persists only when maxTime actually grows and a version vector exists to write alongside
        // it.
        if (this.versionVector != null && jMax3 > this.maxTime) {
            checkCancelled(cancelToken, 3);
            persist(this.versionVector, this.digest, this.catalogDigest, jMax3);
        }
        this.maxTime = jMax3;
        this.lastTime = jMax;
        AtomicLong atomicLong = this.timeFloor;
        long j2 = atomicLong.get();
        while (jMax > j2 && !atomicLong.compareAndSet(j2, jMax)) {
            j2 = atomicLong.get();
        }
        WatermarkRecord watermarkRecord = this.cachedAnswer;
        // Expires the cached answer once the effective time reaches its validUntil.
        if (watermarkRecord != null && jMax >= watermarkRecord.validUntil) {
            this.cachedAnswer = null;
        }
        checkCancelled(cancelToken, 4);
    }

    public final void persist(long[] jArr, String str, String str2, long j) {
        try {
            // The JSON carries the fields the constructor expects, and the last argument becomes
            // timeFloor, so callers pass maxTime there.
            String str3 = FileNames.build(new StringBuilder("{\"format\":1,\"profile\":\"native-v1\",\"root\":").append(jArr[0]).append(",\"epoch\":").append(jArr[1]).append(",\"catalog\":").append(jArr[2]).append(",\"revision\":").append(jArr[3]).append(",\"digest\":\"").append(str).append("\",\"catalogDigest\":\"").append(str2).append("\",\"timeFloor\":"), j, "}");
            try {
                this.source.writePolicy(str3.getBytes(StandardCharsets.UTF_8));
            } catch (IOException | RuntimeException e) {
                this.valid = false;
                this.cachedAnswer = null;
                // A failed write disables the object and drops the cache, then surfaces as an
                // IOException passed out through sneakyThrow, since persist declares no checked
                // exceptions.
                throw new IOException("AD_POLICY_PERSIST_FAILED");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
