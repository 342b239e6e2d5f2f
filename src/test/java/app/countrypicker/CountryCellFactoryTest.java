/*
 * Checks that rows built by CountryCellFactory in an ItemListAdapter show the country's
 * default_name and a check view whose visibility follows ItemHolder.checked, and that each row is
 * laid out below the one before. The fill callback reads franceChecked from a one-element array
 * every time it runs, so flipping the value and calling update(true) rebuilds the rows with the
 * new state.
 */
package app.countrypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ItemHolder;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.Components.RecyclerListView;

import widgets.CountryCell;

@RunWith(RobolectricTestRunner.class)
public class CountryCellFactoryTest {

    private static TLRPC.TL_help_country country(String iso2, String name) {
        TLRPC.TL_help_country c = new TLRPC.TL_help_country();
        c.iso2 = iso2;
        c.default_name = name;
        return c;
    }

    @Test
    public void countryRowsShowNameCheckAndFollowTheSelection() {
        boolean[] franceChecked = {true};
        RecyclerListView list = new RecyclerListView(RuntimeEnvironment.getApplication());
        // The adapter runs this callback to rebuild its items, once at setup and again on each
        // update.
        ItemListAdapter adapter = new ItemListAdapter(list, list.getContext(), 0, 0, true, (items, a) -> {
            for (TLRPC.TL_help_country c : new TLRPC.TL_help_country[] {country("DE", "Germany"), country("FR", "France")}) {
                ItemHolder item = ItemHolder.forClass(CountryCellFactory.class);
                item.object = c;
                item.checked = c.iso2.equals("FR") && franceChecked[0];
                items.add(item);
            }
        }, null);
        list.setAdapter(adapter);
        // An exact 480 × 800 measure and layout make the list create and position its child cells,
        // so they can be read afterwards.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        CountryCell germany = (CountryCell) list.K(0).a;
        CountryCell france = (CountryCell) list.K(1).a;
        assertEquals("Germany", germany.nameView.getText().toString());
        assertEquals(View.GONE, germany.checkView.getVisibility());
        assertEquals(View.VISIBLE, france.checkView.getVisibility());
        // France's top edge is at or below Germany's bottom edge, so the rows do not overlap.
        assertTrue(france.getTop() >= germany.getBottom());

        franceChecked[0] = false;
        adapter.update(true);
        // After the update, the second row's check view is hidden again.
        assertEquals(View.GONE, ((CountryCell) list.K(1).a).checkView.getVisibility());
    }
}
