/*
 * Checks that CommunityHeaderView measures to a fixed 218 dp even when offered up to 1000 px, that
 * its title and subtitle colours come from the supplied key-to-colour function, and that
 * updateColors reapplies them.
 */
package app.community;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class CommunityHeaderViewTest {

    @Test
    public void fixedHeightAndColoursFromThePalette() {
        // A one-element array lets the lambda below see the new colour set later in the test.
        int[] title = {0xff000001};
        // Theme.G6 maps to the changeable title colour; every other key maps to grey, which the
        // subtitle shows.
        CommunityHeaderView header = new CommunityHeaderView(RuntimeEnvironment.getApplication(), key -> key == Theme.G6 ? title[0] : 0xff777777);
        header.setTitle("Club");
        header.setSubtitle("3 chats");
        header.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(AndroidUtilities.dp(218), header.getMeasuredHeight());
        assertEquals(0xff000001, header.titleView.getCurrentTextColor());
        assertEquals(0xff777777, header.subtitleView.getCurrentTextColor());
        // Changing the source colour alone does not repaint; the title follows only after
        // updateColors.
        title[0] = 0xff000002;
        header.updateColors();
        assertEquals(0xff000002, header.titleView.getCurrentTextColor());
    }
}
