package app.slide;

/** Told of the moves of a SlideAnimator: scroll goes from 0 (first page) to 1 (second page). */
public interface PageCallback {
    void onPageTransition(int position, float scroll, float percent, PageState next);

    default void onScrolled(float distance, int state) {
    }
}
