/*
 * Binds a LimitInfo to a LimitInfoRow under Robolectric and checks that the title, the description
 * and both counts reach the row's text views, and that title and subtitle take their colours from
 * the lambda given to the constructor.
 */
package app.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class LimitInfoRowTest {

    @Test
    public void bindShowsTheLimitAndItsUseInTheHostsColours() {
        // The lambda answers one colour for Theme.titleColorKey and another for every other key,
        // so the two colour asserts show which key each view asked for.
        LimitInfoRow row = new LimitInfoRow(RuntimeEnvironment.getApplication(), key -> key == Theme.titleColorKey ? 0xff112233 : 0xff445566);
        LimitInfo info = new LimitInfo();
        info.title = "Folders";
        info.description = "You can have up to 20";
        info.currentCount = 7;
        info.limitCount = 20;
        row.bind(info);
        assertEquals("Folders", row.titleView.getText().toString());
        assertEquals("You can have up to 20", row.subtitleView.getText().toString());
        assertEquals("7", row.limitPreview.currentCountView.getText().toString());
        assertEquals("20", row.limitPreview.limitCountView.getText().toString());
        assertEquals(0xff112233, row.titleView.getCurrentTextColor());
        assertEquals(0xff445566, row.subtitleView.getCurrentTextColor());
    }
}
