package history;

import java.util.ArrayList;

import org.telegram.messenger.FrequencyEntry;

/** A version 1 or 2 frequency file: its watermark, block time and legacy entries. */
public final class LegacyPolicyState {
    public final long watermark;
    public final long blockedUntil;
    public final ArrayList<FrequencyEntry> entries;

    public LegacyPolicyState(long watermark, long blockedUntil, ArrayList<FrequencyEntry> entries) {
        this.watermark = watermark;
        this.blockedUntil = blockedUntil;
        this.entries = entries;
    }
}
