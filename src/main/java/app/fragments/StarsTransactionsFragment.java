/*
 * Builds a scrolling column of plain text rows from the transactions that StarsController holds
 * for the current account. The rows are a snapshot taken when createView runs. A placeholder row
 * appears when there are none, and each row is built by addRow with the same padding and text
 * style.
 */
package app.fragments;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rovegram.messenger.R;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

import app.callbacks2.StarsController;
import app.callbacks2.StarsFormatter;

/** The balance's transactions of a user (the account's own), as loaded so far. */
public class StarsTransactionsFragment extends BaseFragment {
    public final long userId;

    public StarsTransactionsFragment(long userId) {
        this.userId = userId;
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle(LocaleController.getString(R.string.History));
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        StarsController controller = StarsController.getInstance(currentAccount, true);
        // An empty list gets a single placeholder row; otherwise the loop below adds one row per
        // transaction.
        if (controller.transactions.isEmpty()) {
            addRow(list, LocaleController.getString(R.string.StarsNoTransactions));
        }
        for (TL_stars.TL_starsTransaction transaction : controller.transactions) {
            // A row is the title, two spaces, then the formatted amount; a null title gives the
            // amount alone.
            addRow(list, (transaction.title == null ? "" : transaction.title + "  ") + StarsFormatter.formatBalance(transaction.amount, 1f, ' '));
        }
        // The ScrollView wraps the column so long histories scroll, and takes its background
        // colour from the fragment's resourceProvider.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        scroll.setBackgroundColor(Theme.getColor(Theme.keyWindowBackground, resourceProvider));
        return fragmentView = scroll;
    }

    private static void addRow(LinearLayout list, CharSequence text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Theme.getColor(Theme.keyTextPrimary));
        // 21dp horizontal and 12dp vertical padding, each converted to pixels for the device's
        // screen density.
        row.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(12), AndroidUtilities.dp(21), AndroidUtilities.dp(12));
        list.addView(row);
    }
}
