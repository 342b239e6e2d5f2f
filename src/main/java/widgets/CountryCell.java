/*
 * Builds one selectable country row from three parts: a single-line name, an accent-colored circle
 * at the end that shows only while checked, and an optional divider painted in onDraw. Callers
 * assign the country field and then call update to refresh the text. setChecked and setDivider
 * change the other two parts independently of the text.
 */
package widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;

/** A country row: its name, a check mark when selected, and an optional divider under it. */
public class CountryCell extends FrameLayout {
    /**
     * Only update reads this field, so assigning a new country leaves the old text showing until
     * update runs.
     */
    public TLRPC.TL_help_country country;
    public final TextView nameView;
    public final View checkView;
    private final Paint dividerPaint = new Paint();
    private boolean divider;
    private boolean checked;

    public CountryCell(Context context, ActionBarHost resourcesProvider) {
        super(context);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setSingleLine(true);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50), Gravity.START | Gravity.TOP));
        // The 56 dp end padding keeps long names from running under the 20 dp check circle, which
        // sits 21 dp in from the end.
        nameView.setPadding(AndroidUtilities.dp(21), 0, AndroidUtilities.dp(56), 0);
        checkView = new View(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Theme.getColor(Theme.keySheetAccent, resourcesProvider));
        checkView.setBackground(circle);
        checkView.setVisibility(GONE);
        addView(checkView, new LayoutParams(AndroidUtilities.dp(20), AndroidUtilities.dp(20), Gravity.END | Gravity.CENTER_VERTICAL));
        ((LayoutParams) checkView.getLayoutParams()).rightMargin = AndroidUtilities.dp(21);
        dividerPaint.setColor(Theme.getColor(Theme.keyDividerBackground, resourcesProvider));
        // FrameLayout skips onDraw by default, so without this call the divider would never be
        // painted.
        setWillNotDraw(false);
    }

    /** Shows the country's local name, or its English name when it has none. */
    public void update() {
        // A null country gives an empty label, and a country whose name is null falls back to
        // default_name.
        nameView.setText(country == null ? "" : country.name != null ? country.name : country.default_name);
    }

    public void setDivider(boolean divider) {
        this.divider = divider;
        invalidate();
    }

    /**
     * The animated flag is not used: the circle appears or disappears at once.
     */
    public void setChecked(boolean checked, boolean animated) {
        this.checked = checked;
        checkView.setVisibility(checked ? VISIBLE : GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (divider) {
            // A one-pixel line along the bottom edge that starts 21 dp in, so it lines up with the
            // name's start padding.
            canvas.drawRect(AndroidUtilities.dp(21), getHeight() - 1, getWidth(), getHeight(), dividerPaint);
        }
    }
}
