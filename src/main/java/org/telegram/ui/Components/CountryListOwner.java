package org.telegram.ui.Components;

import java.util.ArrayList;

/**
 * A settings list holding a chosen set of countries: the country picker writes the iso2 codes into
 * selectedCountryIsos and refreshes the row countriesRow (-1 when the list has none).
 */
public class CountryListOwner {
    public final ArrayList<String> selectedCountryIsos = new ArrayList<>();
    public int countriesRow = -1;
    public v4.g0_2 adapter;
}
