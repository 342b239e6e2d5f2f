// Stands in for ML Kit's TranslateRemoteModel: the on-device model of one language, paired with English.
package models;

public final class TranslationModel {
    public final String language;

    public TranslationModel(String language) {
        this.language = language;
    }

    /** "en_<language>": the pair the model translates. */
    public String getLanguagePair() {
        return "en_" + language;
    }
}
