package app.cyrimex;

/** What a media block view tells the page about: the shown item changed. */
public interface MediaBlockCallbacks {
    void onItemShown(PageBlockHolder block, int index);
}
