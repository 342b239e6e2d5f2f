/*
 * Registers one instance with ItemFactory when the class is initialised, then creates and binds
 * MediaBlockView rows for page blocks. Two items count as the same, and as unchanged, only when
 * they hold the identical object. Binding stores the block and its callbacks on the view and gives
 * every block except collages and slideshows a MediaState. It then rebuilds the view's items and
 * resets its scrolling, indicator and controls.
 */
package app.cyrimex;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;

/**
 * Page Block Layout Adapter
 * Responsible for inflating and binding block views to the layout
 */
public final class PageBlockAdapter extends ItemFactory {
    
    public static final int TYPE_PAGE = 0;
    
    static {
        // A static initialiser runs once per class load, so the adapter is registered only once.
        PageBlockAdapter adapter = new PageBlockAdapter();
        ItemFactory.register(adapter);
    }
    
    @Override public final boolean isClickable() { return false; }
    
    @Override public final boolean areItemsTheSame(ItemHolder p, ItemHolder n) {
        return p.object == n.object;
    }

    @Override public final boolean areContentsTheSame(ItemHolder o, ItemHolder n) {
        return o.object == n.object;
    }

    @Override public final View createView(Context context, RecyclerListView list,
            int type, ActionBarHost h) {
        MediaBlockView view = new MediaBlockView(context, h);
        // Each row gets a PageBackground in the theme colour d6, resolved through the host.
        view.setBackground(new PageBackground(Theme.getColor(Theme.d6, h)));
        return view;
    }
    
    @Override public final void bindView(View view, ItemHolder holder,
            boolean thick, ItemListAdapter cb, ListDialogBase sel) {
        MediaBlockView layout = (MediaBlockView) view;
        PageBlockHolder page = (PageBlockHolder) holder.object;
        MediaBlockCallbacks block =  (MediaBlockCallbacks) holder.object2;
        ArrayList subBlocks = layout.items;
        
        layout.block=       page;
        layout.delegate=   block;
        layout.setBlock(page);
        
        // Collages and slideshows get no media state
        if (page != null) {
            PageBlockHolder current = layout.block;
            TL_iv.PageBlock pb = current != null ? current.pageBlock : null;
            
            if (!(pb instanceof TL_iv.pageBlockCollage) && !(pb instanceof TL_iv.pageBlockSlideshow)) {
                // An existing MediaState is kept, so the state survives rebinding of the same
                // block.
                if (page.mediaState == null) {
                    page.mediaState = new MediaState();
                }
            }
        }
        
        layout.rebuildItems();
        // Any running scroll animation is stopped before the offset is reset to 0.
        layout.scroller.abortAnimation();
        
        // Keeps the index inside the item list. For example, index 5 with 3 items becomes 2, and
        // an empty list gives 0.
        if (layout.currentIndex >= subBlocks.size()) {
            layout.currentIndex = Math.max(0, subBlocks.size() - 1);
        }
        
        layout.scrollOffset = 0;
        layout.indicatorAnimator.set(true, layout.hasMultipleItems() ? 1 : 0);
        layout.updateControls(false);
        
        layout.requestLayout();
        layout.invalidate();
    }
}
