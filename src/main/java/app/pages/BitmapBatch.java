/*
 * Plain holder for a raw list of bitmaps, with no behavior of its own.
 */
package app.pages;

import java.util.ArrayList;

public final class BitmapBatch {
    public ArrayList bitmaps;

    public BitmapBatch() {
    }
}
