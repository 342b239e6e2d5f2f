package org.telegram.messenger.video;

/** One track of an MP4 being written: its samples are ordered by presentation time. */
public class Track {

    public static final class SamplePresentationTime {
        public final int index;
        public final long presentationTime;

        public SamplePresentationTime(int index, long presentationTime) {
            this.index = index;
            this.presentationTime = presentationTime;
        }
    }

    public static int comparePresentationTimes(SamplePresentationTime a, SamplePresentationTime b) {
        return Long.compare(a.presentationTime, b.presentationTime);
    }
}
