package app.clicks;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * The paint editor: tabs 0 (draw), 1 (colour) and 2 (text); the entities on the canvas, the one
 * selected, and whether a text entity is being edited.
 */
public class PaintView extends FrameLayout {
    public final ActionBarHost resourcesProvider;
    public int currentTab;
    public boolean editingText;
    public EntityView currentEntity;
    public PopupWindow popupWindow;
    public boolean pickerVisible;
    public int brushColor = 0xffffffff;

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
}
