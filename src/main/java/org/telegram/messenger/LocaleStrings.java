package org.telegram.messenger;

/** The plural rules of one language, picked as the current ones when its locale is applied. */
public class LocaleStrings {

    public final String language;

    public LocaleStrings(String language) {
        this.language = language;
    }
}
