package org.telegram.messenger;

import java.util.Locale;

/** Names of languages by their codes. */
public final class LocaleNames {

    private LocaleNames() {
    }

    /** The name of the language with code {@code code} ("pt_br" or "pt-BR"), written in {@code in}. */
    public static String getDisplayName(String code, Locale in) {
        return Locale.forLanguageTag(code.replace('_', '-')).getDisplayName(in);
    }
}
