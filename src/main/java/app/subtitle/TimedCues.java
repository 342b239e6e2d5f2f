package app.subtitle;

import java.util.List;

/** A subtitle track as timed events: the cues at a time and the times at which they change. */
public interface TimedCues {
    List getCues(long timeUs);

    int getNextEventIndex(long timeUs);

    long getEventTime(int index);

    int getEventCount();
}
