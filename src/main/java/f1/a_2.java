/*
 * Holds the two rects and circles of one transition. Each apply call recomputes the bounds from
 * the stored rects, so calls may come in any order.
 */
package f1;

import android.graphics.RectF;

import stories.StoryCircle;

/** Moves a story circle's bounds between two rects as a transition runs (progress 0 = from, 1 = to). */
public final class a_2 {
    public final Object owner;
    public final RectF from;
    public final StoryCircle fromCircle;
    public final RectF to;
    public final StoryCircle toCircle;

    public a_2(Object owner, RectF from, StoryCircle fromCircle, RectF to, StoryCircle toCircle) {
        this.owner = owner;
        this.from = from;
        this.fromCircle = fromCircle;
        this.to = to;
        this.toCircle = toCircle;
    }

    /**
     * Interpolates each edge linearly and overwrites fromCircle's bounds. For example, from.left
     * 0, to.left 100 and progress 0.25 give left 25; progress outside 0..1 extrapolates.
     */
    public void apply(float progress) {
        fromCircle.bounds.set(
            from.left + (to.left - from.left) * progress,
            from.top + (to.top - from.top) * progress,
            from.right + (to.right - from.right) * progress,
            from.bottom + (to.bottom - from.bottom) * progress);
    }
}
