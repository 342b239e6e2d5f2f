// Stands in for ML Kit on-device translation (com.google.mlkit:translate): TranslatorOptions (source, target, executor).
package translate;

import java.util.concurrent.Executor;

public final class TranslationOptions {
    public final String sourceLanguage;
    public final String targetLanguage;
    public final Executor executor;

    public TranslationOptions(String sourceLanguage, String targetLanguage, Executor executor) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.executor = executor;
    }
}
