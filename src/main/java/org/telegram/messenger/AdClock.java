package org.telegram.messenger;

/**
 * Playback-time clock of a video overlay ad. State 1: waiting until waitMillis of playback have
 * passed; 2: on screen (the presenter ends it after displayMillis); 3: cooling down for
 * cooldownMillis after it was shown. Time accrues into {@code elapsed} only while running, and a
 * sample earlier than the last one adds nothing.
 */
public final class AdClock {
    public final long waitMillis;
    public final long cooldownMillis;
    public final long displayMillis;
    public final long closeDelayMillis;
    public int state = 1;
    public long elapsed;
    public boolean running;
    public long sampledAt;

    public AdClock(long waitMillis, long cooldownMillis, long displayMillis, long closeDelayMillis, long now) {
        this.waitMillis = waitMillis;
        this.cooldownMillis = cooldownMillis;
        this.displayMillis = displayMillis;
        this.closeDelayMillis = closeDelayMillis;
        this.sampledAt = now;
    }

    public void advance(long now) {
        if (now <= sampledAt) {
            return;
        }
        if (running) {
            elapsed += now - sampledAt;
        }
        sampledAt = now;
    }

    /** Whether the ad may go on screen now: the wait (state 1) or the cooldown (state 3) is over. */
    public boolean isDue(long now) {
        advance(now);
        return state == 1 && elapsed >= waitMillis || state == 3 && elapsed >= cooldownMillis;
    }
}
