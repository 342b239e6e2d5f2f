package app.bridge2;

/** Tab strip of the paint editor: the selected tab, the one it animates from (-1 none) and the animation progress. */
public class TabStripState {
    public int selectedIndex;
    public int previousIndex = -1;
    public float progress;
}
