package app.misc;

import app.cues.TimedCue;

import java.util.Comparator;

/** Orders items, by kind: kind 9 orders timed cues by start time. */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 9:
                return Long.compare(((TimedCue) a).startUs, ((TimedCue) b).startUs);
            default:
                return 0;
        }
    }
}
