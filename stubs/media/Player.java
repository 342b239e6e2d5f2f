// Stands in for media3's Player interface.
package media;

public interface Player {
    Timeline getCurrentTimeline();

    int getCurrentWindowIndex();

    /** The ad group and ad index of the ad being played, or -1 when content plays. */
    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    long getCurrentPosition();

    long getContentPosition();

    long getTotalBufferedDuration();

    /** The uid of the period being played, or null. */
    Object getCurrentPeriodUid();
}
