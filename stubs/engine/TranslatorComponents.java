// Stands in for ML Kit's translate component registrar (com.google.mlkit:translate): what a translator is built from.
package engine;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import client.ClientConfig;
import common.CleanerHolder;
import common.ExecutorProvider;
import translate.TranslationOptions;

public final class TranslatorComponents {
    public final LoggerConfig loggerConfig = new LoggerConfig();
    public final JniRegistry jniRegistry = new JniRegistry();
    public final ExecutorProvider executorProvider = new ExecutorProvider();
    public final TranslateTaskQueue taskQueue = new TranslateTaskQueue();
    public final ClientConfig clientConfig = new ClientConfig();
    public final CleanerHolder cleanerHolder = new CleanerHolder();
    public final ModelStatsHolder statsHolder = new ModelStatsHolder();

    public static final class JniRegistry {
        public Object obtain(TranslationOptions options) {
            return new TranslateJni(options.sourceLanguage, options.targetLanguage);
        }
    }
}
