// Stands in for media3's MediaSource.MediaPeriodId: the period's uid and window sequence number.
package w2;

public final class f0_2 {
    public final Object a;
    public final long d;

    public f0_2(Object periodUid, long windowSequenceNumber) {
        a = periodUid;
        d = windowSequenceNumber;
    }
}
