package app.bridge2;

import org.telegram.messenger.AndroidUtilities;

/**
 * Saves an entry's edit off the UI thread (the trim bounds and edit flags taken when it was
 * posted), then runs the finisher on the UI thread.
 */
public final class SaveEntryTask implements Runnable {
    public final PhotoViewer2 viewer;
    public final VideoEditorView editor;
    public final int trimStart;
    public final int trimEnd;
    public final MediaEntry entry;
    public final boolean paintChanged;
    public final boolean edited;
    public final Runnable finisher;
    public final int kind;

    public SaveEntryTask(PhotoViewer2 viewer, VideoEditorView editor, int trimStart, int trimEnd, MediaEntry entry, boolean paintChanged, boolean edited, Runnable finisher, int kind) {
        this.viewer = viewer;
        this.editor = editor;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.entry = entry;
        this.paintChanged = paintChanged;
        this.edited = edited;
        this.finisher = finisher;
        this.kind = kind;
    }

    @Override
    public void run() {
        entry.trimStart = trimStart;
        entry.trimEnd = trimEnd;
        entry.edited = edited || paintChanged;
        AndroidUtilities.runOnUIThread(finisher);
    }
}
