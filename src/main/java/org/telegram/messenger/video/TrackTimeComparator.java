/*
 * Comparator chosen by kind: 0 orders Track.SamplePresentationTime values, and any other kind
 * orders VideoFramesRewinder.Frame values. Because it is raw, an element of the wrong type fails
 * with ClassCastException during the sort.
 */
package org.telegram.messenger.video;

import java.util.Comparator;

public final class TrackTimeComparator implements Comparator {

    public final int kind;

    public TrackTimeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                return Track.comparePresentationTimes((Track.SamplePresentationTime) a, (Track.SamplePresentationTime) b);
            case 1:
            default:
                return VideoFramesRewinder.compareFrames((VideoFramesRewinder.Frame) a, (VideoFramesRewinder.Frame) b);
        }
    }
}
