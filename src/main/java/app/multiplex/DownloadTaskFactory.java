/*
 * Builds a ModelDownloadTask for one TranslationModel. It splits the model's language pair into
 * source and target codes and wraps them in a MessageHolder for logging. It then puts together a
 * ModelLocator, a ModelFileManager, a MultiTypeHandler and the system DownloadManager around the
 * same options. The context and shared dependencies are passed once to the constructor and reused
 * by every create call.
 */
package app.multiplex;

import android.app.DownloadManager;
import android.content.Context;

import app.dispatch.MultiTypeHandler;
import app.messaging.MessageHolder;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;

import builders.RequestBuilder;

import app.logging.LogClient;
import app.logging.LogContext;

import modelfiles.ModelFileManager;
import modelfiles.TranslatorFactory;

import models.TranslationModel;

public final class DownloadTaskFactory {
    public final Context context;
    public final DownloadComponents components;
    public final MlKitContext mlKitContext;
    public final SharedPrefManager prefManager;
    public final TranslatorFactory translatorFactory;

    public DownloadTaskFactory(MlKitContext mlKitContext, Context context, DownloadComponents components, DownloadOptions downloadOptions, TranslatorFactory translatorFactory, SharedPrefManager sharedPrefManager) {
        this.mlKitContext = mlKitContext;
        this.context = context;
        this.components = components;
        this.translatorFactory = translatorFactory;
        this.prefManager = sharedPrefManager;
    }

    public final ModelDownloadTask create(TranslationModel options) {
        // The pair must contain an underscore: "en_de" gives source "en" and target "de", while a
        // pair with no underscore makes split[1] throw ArrayIndexOutOfBoundsException.
        String[] split = options.getLanguagePair().split("_");
        LogClient loggingContext = this.components.loggingContext;
        RequestBuilder pairBuilder = new RequestBuilder(5);
        pairBuilder.sourceLanguage = split[0];
        pairBuilder.targetLanguage = split[1];
        // The same holder goes to the handler and to the task, so their log events all carry this
        // language pair.
        MessageHolder messageHolder = new MessageHolder(loggingContext, this.components.usageReporter, new LogContext(pairBuilder), 6);
        // Reads that initialize these classes before they are constructed.
        Object downloadTaskShared = ModelDownloadTask.SHARED;
        Object fileManagerShared = ModelFileManager.SHARED;
        Object locatorShared = ModelLocator.SHARED;
        MultiTypeHandler multiTypeHandler = new MultiTypeHandler(messageHolder, 24);
        // The locator is keyed by the name that ModelNames derives from the model's language, not
        // from the pair string.
        ModelLocator modelLocator = new ModelLocator(this.mlKitContext, ModelNames.nameFor(options.language));
        // "download" is the DownloadManager system service, and the file manager gets the same
        // options and translatorFactory as the task it serves.
        ModelDownloadTask modelDownloadTask = new ModelDownloadTask(this.context, new ModelFileManager(this.mlKitContext, options, this.translatorFactory, modelLocator), options, messageHolder, multiTypeHandler, (DownloadManager) this.context.getSystemService("download"), this.translatorFactory, this.prefManager);
        return modelDownloadTask;
    }
}
