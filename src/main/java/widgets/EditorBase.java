package widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import editor.Tool;

/**
 * The photo editor: its controls panel, the overlay over the photo, the selected item (null for
 * none), the mode switcher and the tool in use.
 */
public class EditorBase extends FrameLayout {
    /** A panel that shows and hides. */
    public static final class Panel extends FrameLayout {
        public Panel(Context context) {
            super(context);
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }

    /** The layer drawn over the photo. */
    public static final class Overlay extends FrameLayout {
        public boolean viewHidden;

        public Overlay(Context context) {
            super(context);
        }

        public void setViewHidden(boolean hidden) {
            viewHidden = hidden;
            setVisibility(hidden ? INVISIBLE : VISIBLE);
        }
    }

    /** Switches the editor between its modes. */
    public static final class ModeSwitcher {
        public int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    public final PanelControls controls;
    public final Overlay overlay;
    public final ModeSwitcher modeSwitcher = new ModeSwitcher();
    public View previewView;
    public Object selection;
    public boolean skipReset;
    public Tool tool;

    /** The controls with a typed panel. */
    public static final class PanelControls {
        public final Panel panel;

        PanelControls(Panel panel) {
            this.panel = panel;
        }
    }

    public EditorBase(Context context) {
        super(context);
        controls = new PanelControls(new Panel(context));
        overlay = new Overlay(context);
        addView(overlay);
    }

    /** Selects an item on the photo (null clears the selection). */
    public void select(Object item, boolean animated) {
        selection = item;
    }

    public void applyTool(Tool tool) {
        this.tool = tool;
    }
}
