package app.language;

import app.internal.LanguageTable;

/** Language codes of on-device translation and the model each needs. */
public final class LanguageCodes {
    public static final LanguageTable table = new LanguageTable();

    private LanguageCodes() {
    }

    /** The model code of a language: its code in upper case, Hebrew under its legacy code "iw" (HE → IW). */
    public static String toModelCode(String language) {
        String code = "he".equals(language) ? "iw" : language;
        return code.toUpperCase(java.util.Locale.ROOT);
    }
}
