/*
 * Creates typefaces from font resources and caches them in a 16-entry store keyed by createKey.
 * createFromFamily picks the family font nearest the requested style and caches it, then posts it
 * to the callback on the main looper. If no font comes back, it reports failure at once. Impl
 * builds a typeface from an asset path and returns null on a runtime failure.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import app.collection.LruStore;
import app.media.util.FontCallback;
import app.resources.FontFamilyEntry;
import app.resources.FontResultTask;

/** Loads typefaces from font resources and caches them by resource, cookie and style. */
public final class TypefaceLoader {
    /** Makes a typeface from one font resource file. */
    public static class Impl {
        public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {
            try {
                return new Typeface.Builder(context.getAssets(), path).build();
            } catch (RuntimeException e) {
                return null;
            }
        }
    }

    public static final LruStore cache = new LruStore(16);
    public static final Impl impl = new Impl();

    private TypefaceLoader() {
    }

    public static String createKey(Resources resources, int id, String path, int cookie, int style) {
        // The key joins package name, path, cookie, id and style with dashes, so one resource
        // asked for in style 1 and in style 2 gets two entries that differ only in the last part.
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }

    /** The family's font closest to the style (bold 700, else 400; italic matched when it can be). */
    public static Typeface createFromFamily(Context context, FontFamilyEntry family, Resources resources, int id,
            String path, int cookie, int style, FontCallback callback) {
        int weight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        boolean italic = (style & Typeface.ITALIC) != 0;
        FontFamilyEntry.Font best = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFamilyEntry.Font font : family.fonts) {
            // Weight distance dominates: each 100 of weight gap costs 200, while an italic
            // mismatch costs 1. So for bold italic (700, italic), a 700 upright font scores 1 and
            // beats a 400 italic font, which scores 600.
            int score = Math.abs(font.weight - weight) * 2 + (font.italic == italic ? 0 : 1);
            // Strict less-than keeps the first font among ties.
            if (score < bestScore) {
                bestScore = score;
                best = font;
            }
        }
        // An empty family leaves best null, which gives a null typeface and the failure branch.
        Typeface typeface = best == null ? null : context.getResources().getFont(best.resourceId);
        if (typeface != null) {
            cache.put(createKey(resources, id, path, cookie, style), typeface);
            // On success the callback is reached later through a main-looper post, whereas failure
            // is reported synchronously on the calling thread.
            new Handler(Looper.getMainLooper()).post(new FontResultTask(0, callback, typeface));
        } else {
            callback.notifyFailure();
        }
        return typeface;
    }
}
