package app.bridge2;

import android.view.View;

import java.util.ArrayList;

import org.telegram.messenger.DialogItem;

/**
 * Picks chats: rows 0 and 1 are fixed, an optional header row follows, then the pinned chats
 * (when shown) and allDialogs. selectedDialogs holds at most maxSelection chats.
 */
public class DialogPickerActivity {
    /** Hears the picked chats. */
    public interface Listener {
        void onSelectionChanged(ArrayList<DialogItem> selected);
    }

    public final ArrayList<DialogItem> pinnedDialogs = new ArrayList<>();
    public final ArrayList<DialogItem> selectedDialogs = new ArrayList<>();
    public final ArrayList<Object> allDialogs = new ArrayList<>();
    public Listener listener;
    public boolean hasHeaderRow;
    public boolean showPinned;
    public boolean searching;
    public int maxSelection = 1;
    public float shakeOffset = 2;
    public View searchField;

    public void updateSelection() {
        if (listener != null) {
            listener.onSelectionChanged(selectedDialogs);
        }
    }
}
