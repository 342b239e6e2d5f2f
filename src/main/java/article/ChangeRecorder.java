package article;

import java.util.ArrayList;

/**
 * Records the article's edits for undo: edits between beginChange and endChange count as one
 * change; content changes and the last selection are kept.
 */
public class ChangeRecorder {
    public final ArrayList<String> changes = new ArrayList<>();
    public int depth;
    public int selectionStart = -1;
    public int selectionEnd = -1;

    public void beginChange() {
        depth++;
    }

    public void endChange() {
        if (depth > 0 && --depth == 0) {
            changes.add("change");
        }
    }

    public void recordSelection(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
    }

    public void recordContent() {
        if (depth == 0) {
            changes.add("content");
        }
    }
}
