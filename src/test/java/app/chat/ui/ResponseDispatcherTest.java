package app.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;

import app.callbacks.GiftCallback;
import app.callbacks2.StarsController;
import app.gifts.ResaleListener;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.LaunchActivity;

/** Routing of request answers to whoever asked: a stars gift's payment form and a gift resale. */
@RunWith(RobolectricTestRunner.class)
public class ResponseDispatcherTest {

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void starsGiftFormClosesTheSheetOnlyWithoutAnError() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog sheet = new Dialog(activity);
        sheet.show();
        StarsController stars = StarsController.getInstance(0, false);
        TLRPC.TL_inputInvoiceStars invoice = new TLRPC.TL_inputInvoiceStars();

        new ResponseDispatcher(stars, new GiftCallback(sheet, null, 7, 1), invoice, 10).run(null, new TLRPC.TL_error(400, "FORM_EXPIRED"));
        idle();
        assertTrue(sheet.isShowing());

        new ResponseDispatcher(stars, new GiftCallback(sheet, null, 7, 1), invoice, 10).run(new TLRPC.TL_boolTrue(), null);
        idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void resaleTooEarlyErrorCarriesTheWaitAndOtherErrorsAreTold() {
        ArrayList<Object> heard = new ArrayList<>();
        ResaleListener listener = new ResaleListener() {
            @Override
            public void onResold(TL_stars.TL_starGiftUnique gift) {
                heard.add(gift);
            }

            @Override
            public void onResaleError(TLRPC.TL_error error) {
                heard.add(error.text);
            }

            @Override
            public void onResaleWait(long seconds) {
                heard.add(seconds);
            }
        };
        TL_stars.TL_starGiftUnique gift = new TL_stars.TL_starGiftUnique();
        new ResponseDispatcher(null, listener, gift, 7).run(null, new TLRPC.TL_error(400, "STARGIFT_RESELL_TOO_EARLY_3600"));
        new ResponseDispatcher(null, listener, gift, 7).run(null, new TLRPC.TL_error(400, "STARGIFT_INVALID"));
        new ResponseDispatcher(null, listener, gift, 7).run(null, null);
        idle();
        assertEquals(2, heard.size());
        assertEquals(3600L, heard.get(0));
        assertEquals("STARGIFT_INVALID", heard.get(1));
    }
}
