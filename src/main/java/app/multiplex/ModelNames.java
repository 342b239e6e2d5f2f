package app.multiplex;

import app.language.LanguageCodes;

/** The name a language's translate model is downloaded and kept under. */
public final class ModelNames {
    private ModelNames() {
    }

    public static String nameFor(String language) {
        return "COM.GOOGLE.BASE_TRANSLATE:" + LanguageCodes.toModelCode(language);
    }
}
