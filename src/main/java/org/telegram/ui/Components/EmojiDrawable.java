/*
 * A drawable for one custom emoji document. It draws nothing itself and passes each invalidation
 * on to the views registered with addView. The factory make also records the document in a
 * per-account map keyed by document id, which findDocument reads. Both lock on the shared array,
 * so registering and lookups may come from different threads.
 */
package org.telegram.ui.Components;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.messenger.AccountRegistry;
import org.telegram.tgnet.TLRPC;

/**
 * A custom emoji of a document; the views it is added to are redrawn when it changes. Every
 * document made into a drawable is remembered per account, so it can be found again by id.
 */
public class EmojiDrawable extends Drawable {
    /**
     * One map per account slot, created lazily; the account must lie in 0..MAX_ACCOUNT_COUNT-1 or
     * indexing throws.
     */
    @SuppressWarnings("unchecked")
    private static final HashMap<Long, TLRPC.Document>[] documents = new HashMap[AccountRegistry.MAX_ACCOUNT_COUNT];

    public final int account;
    public final int cacheType;
    public final TLRPC.Document document;
    public final ArrayList<View> views = new ArrayList<>();

    protected EmojiDrawable(int account, int cacheType, TLRPC.Document document) {
        this.account = account;
        this.cacheType = cacheType;
        this.document = document;
    }

    public static EmojiDrawable make(int account, int cacheType, TLRPC.Document document) {
        synchronized (documents) {
            if (documents[account] == null) {
                documents[account] = new HashMap<>();
            }
            // A later document with the same id replaces the earlier entry.
            documents[account].put(document.id, document);
        }
        return new EmojiDrawable(account, cacheType, document);
    }

    public static TLRPC.Document findDocument(int account, long documentId) {
        synchronized (documents) {
            // Null when the account never made a drawable or the id was never registered.
            return documents[account] == null ? null : documents[account].get(documentId);
        }
    }

    public void addView(View view) {
        // Duplicate adds are ignored, so each view is invalidated once per change.
        if (!views.contains(view)) {
            views.add(view);
        }
    }

    public void removeView(View view) {
        views.remove(view);
    }

    @Override
    public void invalidateSelf() {
        super.invalidateSelf();
        // The views are walked after the normal callback, so they are redrawn even if no callback
        // is set.
        for (View view : views) {
            view.invalidate();
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
