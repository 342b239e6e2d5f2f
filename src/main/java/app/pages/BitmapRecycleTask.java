/*
 * Runnable whose constructor kind picks one of two jobs for a bitmap list: publishing it as the
 * loaded result, or recycling every bitmap in it.
 */
package app.pages;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.telegram.messenger.NotificationCenter;

public final class BitmapRecycleTask implements Runnable {
    public final int kind;
    public final ArrayList bitmaps;

    public BitmapRecycleTask(int n, ArrayList bitmaps) {
        this.kind = n;
        this.bitmaps = bitmaps;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The list is stored before the loading flag is cleared and 331 is posted, so
                // observers of that notification already see the new items.
                ResultStore.items = this.bitmaps;
                ResultStore.loading = false;
                NotificationCenter.getGlobalInstance().postNotificationName(331);
                return;
            default: {
                ArrayList bitmaps = this.bitmaps;
                int size = bitmaps.size();
                int i = 0;
                // Every element is cast to Bitmap, so a non-Bitmap entry throws ClassCastException
                // and the bitmaps after it are not recycled.
                while (i < size) {
                    Object item = bitmaps.get(i);
                    i++;
                    ((Bitmap) item).recycle();
                }
                return;
            }
        }
    }
}
