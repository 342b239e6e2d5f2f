package numeric;

/** Maps slider progress to values. */
public final class RangeMath {
    private RangeMath() {
    }

    /** start plus the share of span that progress is of range: progress 0 gives start, range gives start+span. */
    public static float scale(float progress, float range, float span, int start) {
        return start + progress / range * span;
    }
}
