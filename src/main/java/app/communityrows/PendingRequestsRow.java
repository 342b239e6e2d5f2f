/*
 * Registers a list row factory for a row with an icon tile, a title and a count. createView builds
 * a horizontal LinearLayout whose children are, in order, a 32dp icon, a weighted title and a
 * count. bindView looks them up by those indexes, fills them from the ItemHolder and paints the
 * icon's rounded background from the two colours packed in item.colors.
 */
package app.communityrows;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;

/** The pending requests row: an icon on a two-colour gradient (the row's colors), the title and the count. */
public final class PendingRequestsRow extends ItemFactory {
    static {
        // The static block registers one shared instance with ItemFactory when the class is
        // initialised.
        ItemFactory.register(new PendingRequestsRow());
    }

    @Override
    public View createView(Context context, RecyclerListView listView, int currentAccount, ActionBarHost resourcesProvider) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(18), AndroidUtilities.dp(8), AndroidUtilities.dp(21), AndroidUtilities.dp(8));
        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        title.setPadding(AndroidUtilities.dp(16), 0, 0, 0);
        TextView count = new TextView(context);
        count.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        count.setTextColor(Theme.getColor(Theme.key_secondaryText, resourcesProvider));
        row.addView(icon, new LinearLayout.LayoutParams(AndroidUtilities.dp(32), AndroidUtilities.dp(32)));
        // Zero width with weight 1 lets the title take the space left by the icon and count,
        // keeping the count at the right edge.
        row.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(count);
        return row;
    }

    @Override
    public void bindView(View view, ItemHolder item, boolean divider, ItemListAdapter adapter, ListDialogBase listView) {
        LinearLayout row = (LinearLayout) view;
        // Children are read by index, so their order must match the addView order in createView: 0
        // icon, 1 title, 2 count.
        ImageView icon = (ImageView) row.getChildAt(0);
        icon.setImageResource(item.iconRes);
        // item.colors packs two ARGB ints in one long: the high 32 bits are the top-left colour,
        // the low 32 bits the bottom-right, so 0xFF0000FFFF00FF00L runs from blue to green.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[] {(int) (item.colors >>> 32), (int) item.colors});
        background.setCornerRadius(AndroidUtilities.dp(8));
        icon.setBackground(background);
        ((TextView) row.getChildAt(1)).setText(item.title);
        ((TextView) row.getChildAt(2)).setText(item.subtitle);
        row.setEnabled(item.enabled);
    }
}
