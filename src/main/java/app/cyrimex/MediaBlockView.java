package app.cyrimex;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;

/**
 * A media block of the page: one photo, video or map, or the items of a collage or slideshow, shown
 * one at a time (currentIndex) with a page indicator when there are several.
 */
public class MediaBlockView extends FrameLayout {
    public final ActionBarHost resourcesProvider;
    public final ArrayList<TL_iv.PageBlock> items = new ArrayList<>();
    public final OverScroller scroller;
    public final Indicator indicatorAnimator = new Indicator();
    public PageBlockHolder block;
    public MediaBlockCallbacks delegate;
    public int currentIndex;
    public int scrollOffset;
    public boolean controlsVisible;

    /** The page indicator's visibility (0 hidden, 1 shown), animated or set at once. */
    public static final class Indicator {
        public float value;
        public float target;

        public void set(boolean immediate, int target) {
            this.target = target;
            if (immediate) {
                value = target;
            }
        }
    }

    public MediaBlockView(Context context, ActionBarHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        scroller = new OverScroller(context);
    }

    public void setBlock(PageBlockHolder block) {
        this.block = block;
    }

    /** The block's media items: a collage's or slideshow's items, else the block itself. */
    public void rebuildItems() {
        items.clear();
        TL_iv.PageBlock pageBlock = block == null ? null : block.pageBlock;
        if (pageBlock instanceof TL_iv.pageBlockCollage) {
            items.addAll(((TL_iv.pageBlockCollage) pageBlock).items);
        } else if (pageBlock instanceof TL_iv.pageBlockSlideshow) {
            items.addAll(((TL_iv.pageBlockSlideshow) pageBlock).items);
        } else if (pageBlock != null) {
            items.add(pageBlock);
        }
    }

    public boolean hasMultipleItems() {
        return items.size() > 1;
    }

    /** Shows the previous/next controls only when there is more than one item. */
    public void updateControls(boolean animated) {
        controlsVisible = hasMultipleItems();
    }
}
