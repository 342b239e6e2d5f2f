/*
 * Registers a list row factory that shows a chart: a bold title above a 220dp ChartView. bindView
 * gives the view the row's ChartData and invalidates it. ChartView.onDraw then draws each line as
 * segments between consecutive points, mapping x linearly across the width and values upward from
 * the bottom against the chart's maximum.
 */
package app.countrypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.ActionBarHost;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ChartData;
import org.telegram.ui.Components.ItemFactory;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.ListDialogBase;
import org.telegram.ui.Components.RecyclerListView;

/** A list row showing a ChartData (the row's object): its title over its lines. */
public final class ChartCellFactory extends ItemFactory {
    static {
        ItemFactory.register(new ChartCellFactory());
    }

    /** Draws the lines of a chart scaled to the view, x from first to last value. */
    public static final class ChartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public ChartData chart;

        public ChartView(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(AndroidUtilities.dp(2));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // At least two x points are needed for a segment; with no chart, or fewer than two
            // points, nothing is drawn.
            if (chart == null || chart.x.length < 2) {
                return;
            }
            // Clamping to 1 avoids dividing by zero when the maximum is zero or below.
            long max = Math.max(1, chart.maxValue());
            float w = getWidth(), h = getHeight();
            // span is at least 1, so a chart whose first and last x are equal does not divide by
            // zero.
            long x0 = chart.x[0], span = Math.max(1, chart.x[chart.x.length - 1] - x0);
            for (ChartData.Line line : chart.lines) {
                paint.setColor(line.color);
                // Stops at the shorter of the line's values and the x array, so mismatched lengths
                // never index past either.
                for (int i = 1; i < line.values.length && i < chart.x.length; i++) {
                    // Example: w 300, h 200, x from 0 to 10 and max 50 put x 5 with value 25 at
                    // (150, 100); values equal to max reach the top.
                    canvas.drawLine(w * (chart.x[i - 1] - x0) / span, h - h * line.values[i - 1] / max,
                            w * (chart.x[i] - x0) / span, h - h * line.values[i] / max, paint);
                }
            }
        }
    }

    @Override
    public View createView(Context context, RecyclerListView listView, int currentAccount, ActionBarHost resourcesProvider) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = AndroidUtilities.dp(16);
        layout.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setTypeface(AndroidUtilities.bold());
        title.setTextColor(Theme.getColor(Theme.keyTextPrimary, resourcesProvider));
        layout.addView(title);
        layout.addView(new ChartView(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(220)));
        return layout;
    }

    @Override
    public void bindView(View view, ItemHolder item, boolean divider, ItemListAdapter adapter, ListDialogBase listView) {
        LinearLayout layout = (LinearLayout) view;
        ChartData chart = (ChartData) item.object;
        ((TextView) layout.getChildAt(0)).setText(chart.title);
        ChartView chartView = (ChartView) layout.getChildAt(1);
        // The chart is only stored here; invalidate asks for a redraw, which happens later in
        // onDraw.
        chartView.chart = chart;
        chartView.invalidate();
    }
}
