package app.cues;

import app.captions.CueItem;

/** A cue shown from startUs up to (not including) endUs. */
public final class TimedCue {
    public final CueItem cue;
    public final long startUs;
    public final long endUs;

    public TimedCue(CueItem cue, long startUs, long endUs) {
        this.cue = cue;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}
