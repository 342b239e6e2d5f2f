package app.clicks;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * The paint editor: tabs 0 (draw), 1 (colour) and 2 (text); the entities on the canvas, the one
 * selected, and whether a text entity is being edited. It is also the tab strip's state (MultiRoleLayout mode 1).
 */
public class PaintView extends FrameLayout implements org.telegram.ui.Components.ru0 {
    /** The tab a running switch goes to (-1: none), the tabs' view, the switch's animator (null: none). */
    public int pendingTab = -1;
    public android.view.View tabsView;
    public android.animation.Animator tabAnimator;
    /** The brush size range, and the canvas (its current brush). */
    public final BrushSizeState sizeState = new BrushSizeState();
    public final PaintScreen.PaintView renderView = new PaintScreen.PaintView();
    public final ActionBarHost resourcesProvider;
    public int currentTab;
    public boolean editingText;
    public EntityView currentEntity;
    public PopupWindow popupWindow;
    public boolean pickerVisible;
    public int brushColor = 0xffffffff;
    /** The tab strip: the selected tab, the one its underline animates from (-1: none) and the animation's progress. */
    public int selectedIndex;
    public int previousIndex = -1;
    public float progress;

    public PaintView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public void switchTab(int tab) {
        currentTab = tab;
    }

    /** Selects entity (null: none); leaving a text entity ends its editing. */
    public void selectEntity(EntityView entity, boolean animated) {
        if (entity != currentEntity && currentEntity instanceof Task2) {
            ((Task2) currentEntity).editing = false;
            editingText = false;
        }
        currentEntity = entity;
    }

    public void setPickerVisible(boolean visible) {
        pickerVisible = visible;
    }

    public void setBrushColor(int color) {
        brushColor = color;
        if (currentEntity instanceof Task2) {
            ((Task2) currentEntity).editText.setTextColor(color);
        }
    }

    /** Adds a text entity to the canvas and selects it. */
    public void addText(boolean animated) {
        Task2 text = new Task2(getContext());
        text.editText.setTextColor(brushColor);
        addView(text);
        selectEntity(text, animated);
    }

    /** The action button: while a text is edited it finishes the editing, else it deselects the entity. */
    public static void onActionClick(PaintView view) {
        view.selectEntity(null, true);
    }

    /** A shape brush was chosen at some point; undoStack records brush changes. */
    public boolean shapeBrushUsed;
    public final app.clicks.ActionBuffer undoStack = new app.clicks.ActionBuffer();

    public void setBrush(app.pages.ActionListener brush) {
        renderView.currentBrush = brush;
    }
}
