/*
 * Measures and lays out ModeFrameLayout under Robolectric in several of its int modes and checks
 * the sizes, child positions, padding and touch result that follow. The flow test walks the
 * wrapping arithmetic with three fixed-size children, the second test covers single rules of other
 * modes, and the last builds the empty state through the listener constructor and follows a button
 * tap to the listener.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.ButtonClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.telegram.messenger.AndroidUtilities;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ModeFrameLayoutTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fixed FrameLayout params make each child measure exactly width x height.
     */
    private View child(int width, int height) {
        View view = new View(context);
        view.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        return view;
    }

    @Test
    public void flowModeWrapsChildrenIntoRowsWithGaps() {
        // Mode 26 places children left to right and starts a new row when the next child would
        // pass the width.
        ModeFrameLayout flow = new ModeFrameLayout(context, 26);
        View a = child(60, 20);
        View b = child(30, 20);
        View c = child(50, 20);
        flow.addView(a);
        flow.addView(b);
        flow.addView(c);
        // AT_MOST 120 caps the width, and the unspecified height lets it grow with the rows.
        flow.measure(MeasureSpec.makeMeasureSpec(120, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        int gapX = AndroidUtilities.dp(16);
        int gapY = AndroidUtilities.dp(8);
        // 60 + gapX + 30 fits in 120, but adding gapX + 50 more passes it, so c wraps.
        assertEquals(120, flow.getMeasuredWidth());
        assertEquals(60 + gapX, b.getLeft());
        // c does not fit after b: a new row 8 dp under the first.
        assertEquals(0, c.getLeft());
        assertEquals(20 + gapY, c.getTop());
        // Two rows of 20 px plus one vertical gap between them.
        assertEquals(20 + gapY + 20, flow.getMeasuredHeight());
    }

    @Test
    public void fixedHeightWidthCapAndTouchModes() {
        ModeFrameLayout fixed = new ModeFrameLayout(context, 3);
        fixed.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Mode 3 measures dp(86) tall even with an unspecified height.
        assertEquals(AndroidUtilities.dp(86), fixed.getMeasuredHeight());

        ModeFrameLayout capped = new ModeFrameLayout(context, 14);
        capped.measure(MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(10, MeasureSpec.EXACTLY));
        // Mode 14 caps the width at dp(325) although 5000 is passed as EXACTLY.
        assertEquals(AndroidUtilities.dp(325), capped.getMeasuredWidth());

        // Mode 19 returns false from dispatchTouchEvent for an ACTION_DOWN.
        assertFalse(new ModeFrameLayout(context, 19).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0)));
        ModeFrameLayout padded = new ModeFrameLayout(context, 20);
        // In mode 20 a translationY of 12.7 shows up as a right padding of 12, the fraction
        // dropped.
        padded.setTranslationY(12.7f);
        assertEquals(12, padded.getPaddingRight());
    }

    @Test
    public void emptyStateShowsItsTextsAndPassesTheButtonTap() {
        View[] tapped = new View[1];
        ButtonClickListener listener = v -> tapped[0] = v;
        // The listener constructor builds mode 7: a column of four views with the message at index
        // 1 and the button at index 3.
        ModeFrameLayout empty = new ModeFrameLayout(context, listener, null);
        assertEquals(7, empty.mode);
        ViewGroup column = (ViewGroup) empty.getChildAt(0);
        assertEquals(4, column.getChildCount());
        assertEquals("Nothing here yet", ((TextView) column.getChildAt(1)).getText().toString());
        TextView button = (TextView) column.getChildAt(3);
        assertEquals("Try again", button.getText().toString());
        // performClick hands the button view itself to the listener.
        button.performClick();
        assertEquals(button, tapped[0]);
    }
}
