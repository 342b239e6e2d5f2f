// Stands in for ML Kit's logged language pair.
package telemetry;

import builders.RequestBuilder;

public final class LanguagePairInfo {
    public final String sourceLanguage;
    public final String targetLanguage;

    public LanguagePairInfo(RequestBuilder builder) {
        this.sourceLanguage = builder.sourceLanguage;
        this.targetLanguage = builder.targetLanguage;
    }
}
