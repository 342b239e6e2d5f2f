package androidx.car.app.utils;

import android.view.View;
import android.view.ViewGroup;

import app.reveals.BackdropCache;
import app.reveals.HeaderView;
import app.reveals.PreviewView;
import app.reveals.ThemeCache;

import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

/**
 * App tasks merged under one name (the package is the shrinker's choice, not the car library).
 * Kind 22: the share screen's backdrops arrived (a fragment, its account's ThemeCache, the list
 * preloaded when the screen opened): new ones are preloaded and the shown preview and grid
 * follow. 26/27 (a gift sheet, its ResaleListener, the gift or the error): a resale went through
 * or failed. As a callback, a(result) takes a gift sheet's loaded entries.
 */
public class b_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public b_2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22: {
                ThemeCache cache = (ThemeCache) second;
                ArrayList<TLRPC.TL_shareThemeBackdrop> loaded = cache.backdrops != null ? cache.backdrops.backdrops : null;
                if (loaded != third) {
                    BackdropCache.preload(loaded);
                }
                View content = ((BaseFragment) first).fragmentView;
                if (content instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) content;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View child = group.getChildAt(i);
                        if (child instanceof PreviewView) {
                            ((PreviewView) child).onBackdropsLoaded();
                        } else if (child instanceof HeaderView && ((HeaderView) child).getGrid() != null && ((HeaderView) child).getGrid().getAdapter() != null) {
                            ((HeaderView) child).getGrid().getAdapter().notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
            case 26:
                // A unique gift was put up for resale.
                ((app.gifts.ResaleListener) second).onResold((org.telegram.tgnet.tl.TL_stars.TL_starGiftUnique) third);
                break;
            case 27:
                ((app.gifts.ResaleListener) second).onResaleError((TLRPC.TL_error) third);
                break;
        }
    }

    /** The callback role (a gift sheet's loaded entries); no kind handles it yet. */
    public void a(Object result) {
    }
}
