/*
 * Builds a static, scrollable list of gifts when constructed. A bold title comes first, then one
 * text row per item. Rows are filled once from the items given, and nothing rebuilds them later.
 */
package app.callbacks2;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A sheet listing gifts under a title: one row per gift (a gift's name, or the item as text). */
public class GiftListSheet extends Dialog {
    public final int currentAccount;
    public final ActionBarHost resourcesProvider;
    public final String title;
    public final ArrayList<Object> items = new ArrayList<>();
    public final LinearLayout listView;

    public GiftListSheet(Context context, int currentAccount, ActionBarHost resourcesProvider, String title, ArrayList<?> items, boolean selectable) {
        super(context);
        this.currentAccount = currentAccount;
        this.resourcesProvider = resourcesProvider;
        this.title = title;
        // A null list gives a sheet with only the title. Items are copied into this sheet's own
        // list, so adding or removing entries in the caller's list later does not change the rows.
        if (items != null) {
            this.items.addAll(items);
        }
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(Theme.getColor(Theme.keySheetBackground, resourcesProvider));
        // One 16dp unit sets all spacing: the title gets the full unit on three sides and half
        // below it, and each row gets the full unit at the sides and half above and below.
        int pad = AndroidUtilities.dp(16);
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        titleView.setTypeface(AndroidUtilities.bold());
        titleView.setTextColor(Theme.getColor(Theme.titleColorKey, resourcesProvider));
        titleView.setText(title);
        titleView.setPadding(pad, pad, pad, pad / 2);
        listView.addView(titleView);
        for (Object item : this.items) {
            TextView row = new TextView(context);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
            // Gift objects get their display name, so a unique gift reads like "Cap #12,345". Any
            // other item shows its String.valueOf text, and a null item shows "null".
            row.setText(item instanceof TL_stars.StarGift ? ChatPreviewFragment.getGiftTitle((TL_stars.StarGift) item) : String.valueOf(item));
            row.setPadding(pad, pad / 2, pad, pad / 2);
            listView.addView(row);
        }
        // A ScrollView holds a single child, so the title and rows go inside the LinearLayout,
        // which then scrolls as one block when the list is taller than the screen.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(listView);
        setContentView(scrollView);
    }
}
