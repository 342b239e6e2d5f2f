/*
 * A list row factory for star packages. A static block registers it when the class loads,
 * createView builds a themed TextView, and bindView fills it from a topup or gift option, with the
 * price formatted by formatPrice. Objects of any other type leave the text unchanged.
 */
package app.callbacks2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BillingController;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;

import java.math.BigDecimal;

/** List row of a star pack on sale (for oneself or as a gift): "⭐ stars" and its price. */
public class OptionRowView extends ItemFactory {
    static {
        // This runs only once, at class initialisation, so nothing is registered until the class
        // has been loaded.
        ItemFactory.register(new OptionRowView());
    }

    @Override
    public View createView(Context context, RecyclerListView listView, int currentAccount, ActionBarHost resourcesProvider) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        text.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(21), 0);
        // The 48dp minimum height and 21dp side padding give each row a fixed tap area, with the
        // text centred vertically inside it.
        text.setMinHeight(AndroidUtilities.dp(48));
        return text;
    }

    @Override
    public void bindView(View view, ItemHolder item, boolean divider, ItemListAdapter adapter, ListDialogBase listView) {
        if (item.object instanceof TL_stars.TL_starsTopupOption) {
            TL_stars.TL_starsTopupOption option = (TL_stars.TL_starsTopupOption) item.object;
            ((TextView) view).setText("⭐️ " + LocaleController.formatNumber(option.stars, ',') + "   " + formatPrice(option.currency, option.amount));
        } else if (item.object instanceof TL_stars.TL_starsGiftOption) {
            TL_stars.TL_starsGiftOption option = (TL_stars.TL_starsGiftOption) item.object;
            ((TextView) view).setText("⭐️ " + LocaleController.formatNumber(option.stars, ',') + "   " + formatPrice(option.currency, option.amount));
        }
    }

    /** The price of amount minor units of currency, e.g. "4.99 USD". */
    public static String formatPrice(String currency, long amount) {
        // getCurrencyExp gives the number of minor-unit digits for the currency, and
        // BigDecimal.valueOf(amount, exp) divides by 10^exp exactly. For example, 499 with exp 2
        // becomes 4.99, and toPlainString keeps it out of exponent notation.
        int exp = BillingController.getInstance().getCurrencyExp(currency);
        return BigDecimal.valueOf(amount, exp).toPlainString() + " " + currency;
    }
}
