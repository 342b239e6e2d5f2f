package app.cyrimex;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import org.telegram.tgnet.tl.TL_iv;
import org.telegram.ui.ActionBar.d6_2;
import org.telegram.ui.ActionBar.h6_2;
import org.telegram.ui.Components.h51;
import org.telegram.ui.Components.kk0;
import org.telegram.ui.Components.o51;
import org.telegram.ui.Components.s41;
import org.telegram.ui.Components.t41;

/**
 * Page Block Layout Adapter
 * Responsible for inflating and binding block views to the layout
 */
public final class PageBlockAdapter extends s41 {
    
    public static final int TYPE_PAGE = 0;
    
    static {
        // Registered once, when the class is first loaded.
        PageBlockAdapter adapter = new PageBlockAdapter();
        s41.h(adapter);
    }
    
    @Override public final boolean f() { return false; }
    
    /**
     * Both checks compare d with ==, so object values match only by identity.
     */
    @Override public final boolean e(t41 p, t41 n) {
        return p.d == n.d;
    }

    @Override public final boolean c(t41 o, t41 n) {
        return o.d == n.d;
    }

    @Override public final View d(Context context, kk0 list,
            int type, d6_2 h) {
        MediaBlockView view = new MediaBlockView(context, h);
        view.setBackground(new PageBackground(h6_2.w0(h6_2.d6, h)));
        return view;
    }
    
    @Override public final void b(View view, t41 holder,
            boolean thick, h51 cb, o51 sel) {
        MediaBlockView layout = (MediaBlockView) view;
        // holder.G must be a PageBlockHolder and holder.H a MediaBlockCallbacks, or these casts
        // throw.
        PageBlockHolder page = (PageBlockHolder) holder.G;
        MediaBlockCallbacks block =  (MediaBlockCallbacks) holder.H;
        ArrayList subBlocks = layout.items;
        
        layout.block=       page;
        layout.delegate=   block;
        layout.setBlock(page);
        
        // Collages and slideshows get no media state
        if (page != null) {
            PageBlockHolder current = layout.block;
            TL_iv.PageBlock pb = current != null ? current.pageBlock : null;
            
            // Collages and slideshows are skipped. An existing mediaState is reused, not replaced.
            if (!(pb instanceof TL_iv.pageBlockCollage) && !(pb instanceof TL_iv.pageBlockSlideshow)) {
                if (page.mediaState == null) {
                    page.mediaState = new MediaState();
                }
            }
        }
        
        layout.rebuildItems();
        layout.scroller.b();
        
        // After the rebuild, currentIndex is clamped to the last item. With 3 items, 5 becomes 2;
        // with no items it becomes 0.
        if (layout.currentIndex >= subBlocks.size()) {
            layout.currentIndex = Math.max(0, subBlocks.size() - 1);
        }
        
        // Reset on every bind, so a reused view does not keep an old scroll position.
        layout.scrollOffset = 0;
        layout.indicatorAnimator.e(true, layout.hasMultipleItems() ? 1 : 0);
        layout.updateControls(false);
        
        layout.requestLayout();
        layout.invalidate();
    }
}
