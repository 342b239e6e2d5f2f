// Stands in for media3's Timeline: the windows and periods of the media being played.
package media;

public abstract class Timeline {
    /** A timeline with no windows and no periods. */
    public static final Timeline empty = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public int getPeriodCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public Period getPeriod(int periodIndex, Period period) {
            throw new IndexOutOfBoundsException();
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }
    };

    public abstract int getWindowCount();

    public abstract int getPeriodCount();

    /** Fills window with the window at windowIndex and returns it. */
    public abstract Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs);

    /** Fills period with the period at periodIndex and returns it. */
    public abstract Period getPeriod(int periodIndex, Period period);

    /** The index of the period with the given uid, or -1. */
    public abstract int getIndexOfPeriod(Object uid);

    public Period getPeriodByUid(Object uid, Period period) {
        return getPeriod(getIndexOfPeriod(uid), period);
    }

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
