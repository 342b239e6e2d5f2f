package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.Components.ItemHolder;

@RunWith(RobolectricTestRunner.class)
public class BalanceSheetTest {

    private static TL_stars.TL_starsTopupOption pack(long stars, boolean extended) {
        TL_stars.TL_starsTopupOption option = new TL_stars.TL_starsTopupOption();
        option.stars = stars;
        option.extended = extended;
        option.currency = "USD";
        option.amount = stars * 2;
        return option;
    }

    private static ArrayList<Object> rows(BalanceSheet sheet) {
        ArrayList<Object> rows = new ArrayList<>();
        for (ItemHolder item : sheet.dialogView.items) {
            rows.add(item.object != null ? item.object : item.id == -1 ? "more" : item.view == sheet.container ? "footer" : item);
        }
        return rows;
    }

    @Test
    public void sheetListsThePacksHidesExtendedOnesUntilExpandedAndFollowsBalanceUpdates() {
        StarsController stars = StarsController.getInstance(0, false);
        TL_stars.TL_starsTopupOption small = pack(100, false);
        TL_stars.TL_starsTopupOption big = pack(5000, true);
        TL_stars.TL_starsTopupOption medium = pack(500, false);
        stars.options = new ArrayList<>(Arrays.asList(small, big, medium));
        BalanceSheet sheet = new BalanceSheet(RuntimeEnvironment.getApplication(), null);
        assertEquals(Arrays.asList(small, medium, "more", "footer"), rows(sheet));

        sheet.expanded = true;
        sheet.dialogView.update(true);
        assertEquals(Arrays.asList(small, big, medium, "footer"), rows(sheet));

        sheet.show();
        stars.options.remove(big);
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.starBalanceUpdated);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(small, medium, "footer"), rows(sheet));
        sheet.dismiss();
        stars.options.add(big);
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.starOptionsLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rows(sheet).size());

        TextView footer = (TextView) ((FrameLayout) sheet.container).getChildAt(0);
        Spanned text = (Spanned) footer.getText();
        assertEquals("By purchasing you agree to the Terms of Service.", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Terms of Service", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(footer);
        assertTrue(ShadowToast.showedToast("Stars are sold under the Terms of Service."));
    }
}
