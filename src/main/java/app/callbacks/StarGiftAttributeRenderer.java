/*
 * Registers a list item factory in a static initializer; the factory creates GiftActionBarView
 * rows and binds star gift attribute models into them. The item's id holds the count, its text
 * holds the filter, and checked holds the selection. Binding keeps the row's holder while the
 * document id still matches, and otherwise hands the cell to the old holder and creates a new one.
 * The label is the model's name, highlighted with the filter text when that text is non-empty, and
 * followed by the count in bold when the count is positive.
 */
package app.callbacks;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.TypefaceTextSpan;

public final class StarGiftAttributeRenderer extends ItemFactory {

    static { ItemFactory.register( new StarGiftAttributeRenderer() ); }

    public static final int viewType = 0;

    @Override
    public View createView(Context context, RecyclerListView cfg, int vt, ActionBarHost provider) {
        return new GiftActionBarView(vt, context, provider);
    }

    @Override
    public void bindView(View view, ItemHolder item, boolean flag, ItemListAdapter owner, ListDialogBase list) {
        GiftActionBarView giftActionBarView = (GiftActionBarView) view;
        TL_stars.starGiftAttributeModel model = (TL_stars.starGiftAttributeModel) item.object;
        int count = item.id;
        String filterText = (String) item.text;
        boolean selected = item.checked;
        View cell = giftActionBarView.c;
        if (giftActionBarView.listener == null || giftActionBarView.dataId != model.document.id) {
            giftActionBarView.dataId = model.document.id;
            if (giftActionBarView.listener != null) giftActionBarView.listener.n(cell);
            giftActionBarView.listener = new GiftDataHolder(3, giftActionBarView.spanCount, model.document);
        }
        // The holder is given the cell only while the cell is attached to a window.
        if (cell.isAttachedToWindow()) {
            giftActionBarView.listener.a(cell);
        }
        CharSequence text = model.name;
        if (!TextUtils.isEmpty(filterText)) {
            text = AndroidUtilities.highlightText(text, filterText, giftActionBarView.P);
        }
        // For example, the name "Red" with count 12 becomes "Red  12", with the bold span covering
        // indices 5 to 7. A count of 0 or less shows the name only.
        if (count > 0) {
            SpannableStringBuilder span = new SpannableStringBuilder(text);
            span.append("  ");
            int l = span.length();
            span.append(Integer.toString(count));
            span.setSpan(new TypefaceTextSpan(AndroidUtilities.bold()), l, span.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            text = span;
        }
        giftActionBarView.j(text, 0, giftActionBarView.listener);
        giftActionBarView.setChecked(selected);
    }
}
