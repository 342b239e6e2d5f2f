/*
 * Orders locale codes for display: "en" first, then codes in the priority set, then by collated
 * display name in the given locale, and finally by raw code. For example, with priority set
 * {"de"}, "de" sorts before "fr" whatever their names, and "en" still sorts before "de".
 */
package org.telegram.messenger;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.Set;

public final class LocaleComparator implements Comparator<String> {
    public final Set<String> priorityLocales;
    public final Collator collator;
    public final Locale locale;

    public LocaleComparator(Set<String> priorityLocales, Collator collator, Locale locale) {
        this.priorityLocales = priorityLocales;
        this.collator = collator;
        this.locale = locale;
    }

    @Override
    public final int compare(String lc1, String lc2) {
        boolean en1 = "en".equals(lc1);
        boolean en2 = "en".equals(lc2);
        // Only a mismatch decides here; two codes that are both "en", or both not, fall through.
        if (en1 != en2) {
            return en1 ? -1 : 1;
        }
        boolean p1 = priorityLocales.contains(lc1);
        boolean p2 = priorityLocales.contains(lc2);
        if (p1 != p2) {
            return p1 ? -1 : 1;
        }
        String n1 = LocaleNames.getDisplayName(lc1, locale);
        String n2 = LocaleNames.getDisplayName(lc2, locale);
        int r = collator.compare(n1, n2);
        if (r != 0) {
            return r;
        }
        // Breaks ties between different codes whose display names collate equal, so only identical
        // codes compare as 0.
        return lc1.compareTo(lc2);
    }}
