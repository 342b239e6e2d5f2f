/*
 * Drives CountryPickerActivity against a server handler that returns Germany, France and Italy,
 * with the app-config countriesLimit set before each picker is built. It covers restoring
 * preselected ISO codes, the letter index, the limit refusing new selections but not removals,
 * removing a chip with two taps where only one chip is armed at a time, and the confirm and
 * clear-all actions. The controller is shared across tests, so tearDown resets the server and sets
 * the limit back to 10.
 */
package app.countrypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.delegate.TaggedDelegate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.LimitValue;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.Components.CountryChip;
import org.telegram.ui.Components.CountryListOwner;
import org.telegram.ui.Components.ItemListAdapter;
import org.telegram.ui.LaunchActivity;

import server.MessagingServer;

/** The country multi-picker: countries from the server, the app-config cap, two-tap chip removal. */
@RunWith(RobolectricTestRunner.class)
public class CountryPickerActivityTest {

    private final LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    /**
     * Holds the lang_code of the last countries request, so a test can check that the picker sent
     * one.
     */
    private String langAsked;

    @After
    public void tearDown() {
        MessagingServer.reset();
        MessagesController.getInstance(0).appConfig.countriesLimit.state = new LimitValue(10);
    }

    /**
     * Polls up to 200 times at 5 ms without asserting; callers check the result themselves
     * afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        }
    }

    private static TLRPC.TL_help_country country(String iso, String name) {
        TLRPC.TL_help_country c = new TLRPC.TL_help_country();
        c.iso2 = iso;
        c.name = name;
        return c;
    }

    /**
     * Waits for 4 items: the blank first row plus the three countries.
     */
    private CountryPickerActivity open(int limit, String... preselected) throws Exception {
        MessagesController.getInstance(0).appConfig.countriesLimit.state = new LimitValue(limit);
        MessagingServer.handle(TLRPC.TL_help_getCountriesList.class, (account, req) -> {
            langAsked = req.lang_code;
            TLRPC.TL_help_countriesList list = new TLRPC.TL_help_countriesList();
            list.countries.add(country("DE", "Germany"));
            list.countries.add(country("FR", "France"));
            list.countries.add(country("IT", "Italy"));
            return list;
        });
        CountryPickerActivity picker = new CountryPickerActivity(activity, null);
        if (preselected.length > 0) {
            picker.preselectedIsos = new HashSet<>(Arrays.asList(preselected));
        }
        await(() -> picker.listView.items.size() == 4);
        return picker;
    }

    /**
     * Finds the adapter index of the row whose country has this iso2 and clicks list position
     * index + 1. If no row matches, it throws an AssertionError naming the code.
     */
    private static void tapRow(CountryPickerActivity picker, String iso) {
        ItemListAdapter rows = picker.listView;
        for (int i = 0; i < rows.items.size(); i++) {
            if (rows.items.get(i).object != null && iso.equals(((TLRPC.TL_help_country) rows.items.get(i).object).iso2)) {
                // List position = adapter position + 1 (the sheet's blank first row).
                new CountryClickListener(picker.getContext(), picker, null).onItemClick(i + 1, new View(picker.getContext()));
                return;
            }
        }
        throw new AssertionError(iso);
    }

    @Test
    public void listsTheServersCountriesAndRestoresPreselectedOnes() throws Exception {
        // "XX" is not in the server's list, so only FR ends up selected.
        CountryPickerActivity picker = open(10, "FR", "XX");
        assertNotNull(langAsked);
        // Rows are ordered by country name (France, Germany, Italy), and the letters are the
        // initials of those names.
        assertEquals(List.of("F", "G", "I"), picker.letters);
        assertEquals(1, picker.selectedCountries.size());
        assertTrue(picker.selectedCountries.containsKey("FR"));
        assertEquals(1, picker.counterView.count);
        assertNull("a blank row under the header first", picker.listView.items.get(0).object);
        // List position 1 maps to adapter item 0, the blank row.
        new CountryClickListener(picker.getContext(), picker, null).onItemClick(1, new View(picker.getContext()));
        assertEquals("tapping it selects nothing", 1, picker.selectedCountries.size());
        for (int i = 1; i < 4; i++) {
            TLRPC.TL_help_country c = (TLRPC.TL_help_country) picker.listView.items.get(i).object;
            assertEquals("rows in the letters' order", List.of("FR", "DE", "IT").get(i - 1), c.iso2);
            assertEquals("FR".equals(c.iso2), picker.listView.items.get(i).checked);
        }
        // With the query "ger", the list holds the blank row plus Germany.
        picker.pendingQuery = "ger";
        picker.listView.update(false);
        assertEquals(2, picker.listView.items.size());
    }

    @Test
    public void addsAreRefusedAtTheAppConfigLimitButRemovalsAreNot() throws Exception {
        // A limit of 1 allows one selected country.
        CountryPickerActivity picker = open(1);
        tapRow(picker, "DE");
        assertEquals(1, picker.selectedCountries.size());
        tapRow(picker, "IT");
        assertEquals("the cap refuses the second", 1, picker.selectedCountries.size());
        assertFalse(picker.selectedCountries.containsKey("IT"));
        // The refused selection shows a bulletin.
        assertNotNull(Bulletin.getVisibleBulletin());
        // Removing a country is still allowed at the limit, and it lowers the counter to 0.
        tapRow(picker, "DE");
        assertTrue(picker.selectedCountries.isEmpty());
        assertEquals(0, picker.counterView.count);
    }

    @Test
    public void aChipIsRemovedOnItsSecondTapAndOnlyOneIsArmed() throws Exception {
        CountryPickerActivity picker = open(10);
        tapRow(picker, "DE");
        tapRow(picker, "FR");
        // Chips are stored in selectedCountries under their ISO code.
        CountryChip de = picker.selectedCountries.get("DE");
        CountryChip fr = picker.selectedCountries.get("FR");
        // The first tap only arms the chip by setting isDeleting; a second tap on the same chip
        // removes it.
        de.performClick();
        assertTrue(de.isDeleting);
        fr.performClick();
        assertFalse("arming one disarms the other", de.isDeleting);
        assertTrue(fr.isDeleting);
        assertEquals(2, picker.selectedCountries.size());
        fr.performClick();
        assertEquals(1, picker.selectedCountries.size());
        assertNull(picker.selectedCountries.get("FR"));
        // Removing the armed chip also clears lastSelectedCell.
        assertNull(picker.lastSelectedCell);
    }

    @Test
    public void confirmingWritesTheCodesToTheOwnerAndClearAllEmptiesTheSelection() throws Exception {
        CountryPickerActivity picker = open(10, "IT");
        CountryListOwner owner = new CountryListOwner();
        owner.selectedCountryIsos.add("OLD");
        // The owner is wrapped with tag 0, and "OLD" is added so the test can show that confirming
        // replaces the earlier list.
        picker.selectionSheet = new TaggedDelegate(owner, 0);
        // Action 0 on the counter writes the current selection into the owner, replacing "OLD"
        // with "IT".
        new CountryPickerClickListener(picker, 0).onClick(picker.counterView);
        assertEquals(List.of("IT"), owner.selectedCountryIsos);

        // Action 2 on the footer cell empties the selection and resets the counter.
        new CountryPickerClickListener(picker, 2).onClick(picker.footerCell);
        assertTrue(picker.selectedCountries.isEmpty());
        assertEquals(0, picker.counterView.count);
    }
}
