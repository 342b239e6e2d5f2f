// Stands in for media3's DashSegmentIndex (shrunk names): a time of segment, f duration, h segment
// at time, q segment URI, M first segment number, y first available segment, N segment count,
// O available segment count, p next segment available time, G/e0/j1 explicit/other flags.
package n2;

public interface i_2 {
    long a(long segmentNum);

    long f(long segmentNum, long periodDurationUs);

    long h(long timeUs, long periodDurationUs);

    o2.j_2 q(long segmentNum);

    long M();

    long y(long periodDurationUs, long nowUnixTimeUs);

    long N(long periodDurationUs);

    long O(long periodDurationUs, long nowUnixTimeUs);

    long p(long periodDurationUs, long nowUnixTimeUs);

    boolean G();

    boolean e0();

    boolean j1();
}
