package app.translate.model;

/** The language pair a translator is made for. */
public final class TranslateOptions {
    public final String sourceLanguage;
    public final String targetLanguage;

    public TranslateOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
