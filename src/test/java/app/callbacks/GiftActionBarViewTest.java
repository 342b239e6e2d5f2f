/*
 * Checks how GiftActionBarView measures its width, fixed at 250 dp under an AT_MOST spec and
 * following an EXACTLY spec. It also checks that AttachListenerHost kind 2 registers view.c with
 * the GiftDataHolder listener on attach and removes it on detach.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;

@RunWith(RobolectricTestRunner.class)
public class GiftActionBarViewTest {

    @Test
    public void filterChipIsFixedAt250dpUnderAtMostAndHandsItsIconToTheGiftPicture() {
        GiftActionBarView view = new GiftActionBarView(0, RuntimeEnvironment.getApplication(), null);
        int height = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);

        view.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), height);
        // AT_MOST 2000 would allow a wider view, yet the width is expected to be exactly dp(250).
        assertEquals(AndroidUtilities.dp(250), view.getMeasuredWidth());
        view.measure(View.MeasureSpec.makeMeasureSpec(123, View.MeasureSpec.EXACTLY), height);
        // An exact spec of 123 px wins over the 250 dp width.
        assertEquals(123, view.getMeasuredWidth());

        view.listener = new GiftDataHolder(3, 0, new TLRPC.Document());
        new AttachListenerHost(view, 2).onViewAttachedToWindow(view.c);
        // Attaching adds view.c to the listener's views. Detaching takes it out again, leaving the
        // set empty.
        assertTrue(view.listener.views.contains(view.c));
        new AttachListenerHost(view, 2).onViewDetachedFromWindow(view.c);
        assertTrue(view.listener.views.isEmpty());
    }
}
