package app.clicks;

/** Selection of a row of tabs: the selected tab, the one it animates from (-1 none) and the animation progress. */
public class TabPresenter {
    public int selectedIndex;
    public int previousIndex = -1;
    public float progress;
}
