package org.telegram.messenger;

import java.util.Objects;

/** State machine for one round; it does no UI or network work itself. */
public final class RoundState {

    static final int IDLE = 1;

    static final int PRIMARY = 2;

    static final int CHANNEL_BRIDGE = 3;

    static final long INITIAL_DELAY_MS = 2_000L;

    static final long CHANNEL_MIN_DWELL_MS = 2_000L;

    static final long SEARCH_FRESH_AD_GRACE_MS = 6_000L;

    /**
     * 15 × 60 × 1,000 = 900,000 ms. The constructor rejects longer rounds.
     */
    static final long MAX_ROUND_DURATION_MS = 15L * 60L * 1_000L;

    public final DialogSourceType kind;

    public final RoundSource source;

    public final long startTime;

    public final long endTime;

    public long lastTime;

    public boolean channelVerified;

    public boolean searchTimedOut;

    public boolean lateTimeout;

    public boolean hasMedia;

    public boolean hasPending;

    public long lastEventTime;

    public boolean active = true;

    public boolean bindStarted;

    public long pausedAt;

    public boolean finished;

    public AdFillState fillState = AdFillState.PENDING;

    public int phase = IDLE;

    public long changeCount;
    //just a counter for changes while evaluating state
    public RoundState(DialogSourceType kind, RoundSource source, long startTime, long endTime) {
        this.kind = Objects.requireNonNull(kind);
        this.source = source;
        // Start must be non-negative, end must be strictly after start, and the length may be at
        // most 15 minutes. Source is not checked.
        if (startTime < 0 || endTime <= startTime || endTime - startTime > MAX_ROUND_DURATION_MS) {
            throw new IllegalArgumentException("Invalid round lifetime");
        }
        lastTime = startTime;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Advances monotonic time and finishes the round once its end time is reached. */
    public final void advanceTo(long monotonicMs) {
        // Time may stay equal but must never go backwards.
        if (monotonicMs < lastTime) {
            throw new IllegalArgumentException("Monotonic time moved backwards");
        }
        lastTime = monotonicMs;
        if (lastTime >= endTime) {
            finish();
        }
    }

    /** Marks the round finished and resets the phase to idle. */
    public final void finish() {
        finished = true;
        // changeCount counts only real phase changes, so finishing an already idle round leaves it
        // unchanged.
        if (phase != IDLE) {
            phase = IDLE;
            changeCount++;
        }
    }

    /** Recomputes the phase for the given time and returns it. */
    public final int updatePhase(long monotonicMs) {
        // For search rounds, reaching 8,000 ms after start (2,000 + 6,000) ends the grace for a
        // fresh ad: an ad filled after that makes the round late (see update).
        if (kind == DialogSourceType.SEARCH && !searchTimedOut
            && monotonicMs - startTime >= INITIAL_DELAY_MS + SEARCH_FRESH_AD_GRACE_MS) {
            searchTimedOut = true;
        }
        final int next;
        // Order matters. Idle conditions win first, then a filled but unverified ad gives
        // CHANNEL_BRIDGE, and only after that can PRIMARY be chosen.
        if (finished || !active || !hasMedia) {
            next = IDLE;
        } else if (fillState == AdFillState.FILLED && !channelVerified) {
            next = CHANNEL_BRIDGE;
        } else if (!lateTimeout && hasPending
            && (fillState == AdFillState.EMPTY
                || fillState == AdFillState.FILLED
                    && channelVerified
                    && monotonicMs - startTime >= CHANNEL_MIN_DWELL_MS)) {
            next = PRIMARY;
        } else {
            next = IDLE;
        }
        if (phase != next) {
            phase = next;
            changeCount++;
        }
        return phase;
    }

    /** Applies new inputs and returns the recomputed phase. */
    public final int update(
        RoundSource newSource,
        AdFillState newFillState,
        boolean mediaExists,
        boolean channelVerified,
        boolean pendingRequest,
        long monotonicMs) {
        // Time advances first. A past time throws before any input is applied, and reaching
        // endTime finishes the round.
        advanceTo(monotonicMs);
        // A different source ends the round. The final source field itself is never replaced.
        if (!RoundSource.matches(source, newSource)) {
            finish();
        }
        if (newFillState == AdFillState.FILLED && fillState != AdFillState.FILLED
            && (searchTimedOut || kind == DialogSourceType.SEARCH
                && monotonicMs - startTime >= INITIAL_DELAY_MS + SEARCH_FRESH_AD_GRACE_MS)) {
            lateTimeout = true;
        }
        // Verification counts only for channel rounds. Every other kind stores false.
        this.channelVerified = kind == DialogSourceType.CHANNEL && channelVerified;
        fillState = Objects.requireNonNull(newFillState);
        hasMedia = mediaExists;
        hasPending = pendingRequest;
        return updatePhase(monotonicMs);
    }
}
