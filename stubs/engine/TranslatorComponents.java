// Stands in for ML Kit's translate component registrar (com.google.mlkit:translate): what a translator is built from.
// The native translators per language pair come from the app's TranslatorCreator.
package engine;

import java.io.File;

import app.models.ModelManager;
import app.multiplex.DownloadComponents;
import app.multiplex.DownloadOptions;
import app.multiplex.TranslatorCreator;

import client.ClientConfig;
import common.CleanerHolder;
import common.ExecutorProvider;
import org.telegram.messenger.ApplicationLoader;

public final class TranslatorComponents {
    public final LoggerConfig loggerConfig = new LoggerConfig();
    public final TranslatorCreator jniRegistry = new TranslatorCreator(new DownloadOptions(false), new ModelManager(modelDir()),
            new DownloadComponents(loggerConfig.eventSink, loggerConfig.sdkInfo));
    public final ExecutorProvider executorProvider = new ExecutorProvider();
    public final TranslateTaskQueue taskQueue = new TranslateTaskQueue();
    public final ClientConfig clientConfig = new ClientConfig();
    public final CleanerHolder cleanerHolder = new CleanerHolder();
    public final ModelStatsHolder statsHolder = new ModelStatsHolder();

    private static File modelDir() {
        return ApplicationLoader.applicationContext == null ? null : new File(ApplicationLoader.applicationContext.getFilesDir(), "translate_models");
    }
}
