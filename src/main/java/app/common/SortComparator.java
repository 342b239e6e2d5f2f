package app.common;

import java.util.Comparator;

import app.callbacks2.SwipeAnimationView;

/** Orders by kind: 4 sorts a gift pack's faces back to front by their depth. */
public final class SortComparator implements Comparator<Integer> {
    public final Object target;
    public final int kind;

    public SortComparator(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public int compare(Integer a, Integer b) {
        float[] depths = ((SwipeAnimationView) target).faceDepths;
        return Float.compare(depths[a], depths[b]);
    }
}
