package org.telegram.messenger;

/** Receives the language detected for a text: a language code, "und" when undetermined, or null. */
public interface LanguageCallback {
    void onLanguageChosen(String languageCode);
}
