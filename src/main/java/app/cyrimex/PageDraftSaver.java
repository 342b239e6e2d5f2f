package app.cyrimex;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.SerializedData;

/**
 * Keeps the page draft: the editor's blocks serialized one after the other. A save asked for
 * while editing is written 1 s after the last request; Q(true) writes at once.
 */
public final class PageDraftSaver {
    private static final long DELAY_MS = 1000;

    public final PageEditorLayout editor;
    public byte[] draft;
    private final Runnable saveRunnable = this::save;

    public PageDraftSaver(PageEditorLayout editor) {
        this.editor = editor;
    }

    /** Saves the draft, at once when {@code now}, else after the delay. */
    public void Q(boolean now) {
        AndroidUtilities.cancelRunOnUIThread(saveRunnable);
        if (now) {
            save();
        } else {
            AndroidUtilities.runOnUIThread(saveRunnable, DELAY_MS);
        }
    }

    private void save() {
        SerializedData data = new SerializedData();
        ArrayList<PageBlockHolder> blocks = editor.blocks;
        data.writeInt32(blocks.size());
        for (PageBlockHolder holder : blocks) {
            PageEditHistory.normalize(holder.pageBlock);
            holder.pageBlock.serializeToStream(data);
        }
        draft = data.toByteArray();
    }
}
