package app.reveals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rovegram.messenger.R;

import org.telegram.messenger.LocaleController;

/**
 * The panel under the share screen's header: buttons to share the link (id 1), save the QR code
 * (id 2) and scan a code (id 3). As a RevealListView it follows the grid's scrolling (its shadow).
 */
public class FooterView extends RevealListView {
    public static final int BUTTON_SHARE = 1;
    public static final int BUTTON_SAVE = 2;
    public static final int BUTTON_SCAN = 3;

    public HeaderView headerView;
    public ThemeGridView grid;
    public final LinearLayout buttons;

    public FooterView(Context context, View.OnClickListener clickListener) {
        super(context);
        buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        int[] labels = {R.string.QrShareButton, R.string.QrSaveButton, R.string.QrScanButton};
        for (int i = 0; i < labels.length; i++) {
            TextView button = new TextView(context);
            button.setId(i + 1);
            button.setText(LocaleController.getString(labels[i]));
            button.setTextColor(0xffffffff);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(clickListener);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
