/*
 * Holds one page-editor block at snapshot time: its id, serialized bytes, size, the expanded,
 * selected and hasDocument flags, its upload state and two lists. Every field is final and set
 * once by the constructor, which stores the arrays and lists as given, without copying them.
 */
package app.cyrimex;

import java.util.ArrayList;

/** One block of an editor snapshot: the serialized block and the holder state around it. */
public final class BlockSnapshot {
    public final long id;
    public final byte[] data;
    public final int width;
    public final int height;
    public final boolean expanded;
    public final boolean selected;
    public final boolean hasDocument;
    public final UploadState loadState;
    public final ArrayList items;
    public final ArrayList pending;

    public BlockSnapshot(long id, byte[] data, int width, int height, boolean expanded, boolean selected,
            boolean hasDocument, UploadState loadState, ArrayList items, ArrayList pending) {
        this.id = id;
        this.data = data;
        this.width = width;
        this.height = height;
        this.expanded = expanded;
        this.selected = selected;
        this.hasDocument = hasDocument;
        this.loadState = loadState;
        this.items = items;
        this.pending = pending;
    }
}
