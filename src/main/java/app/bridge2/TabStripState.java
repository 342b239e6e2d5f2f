package app.bridge2;

/** Tab strip of the paint editor: the selected tab, the one it animates from (-1 none) and the animation progress. */
public class TabStripState implements org.telegram.ui.Components.ru0 {
    /**
     * As a paint editor's tab state: the tab shown, the one a running switch goes to (-1: none), the tabs' view,
     * the switch's animator (null: none), the brush size range and the canvas (its current brush).
     */
    public int currentTab;
    public int pendingTab = -1;
    public android.view.View tabsView;
    public android.animation.Animator tabAnimator;
    public final app.clicks.BrushSizeState sizeState = new app.clicks.BrushSizeState();
    public final app.clicks.PaintScreen.PaintView renderView = new app.clicks.PaintScreen.PaintView();
    public int selectedIndex;
    public int previousIndex = -1;
    public float progress;

    /** A shape brush was chosen at some point; undoStack records brush changes. */
    public boolean shapeBrushUsed;
    public final app.clicks.ActionBuffer undoStack = new app.clicks.ActionBuffer();

    public void setBrush(app.pages.ActionListener brush) {
        renderView.currentBrush = brush;
    }
}
