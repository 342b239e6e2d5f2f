/*
 * Builds a TranslateJni translator from a TranslationOptions language pair. Q0 maps each code,
 * records the original pair in a RequestBuilder wrapped in a LogContext, and bundles that with the
 * download components' logging context and usage reporter into a MessageHolder. It then passes
 * that holder, the download options and the model manager, with the mapped codes, to a new
 * TranslateJni on every call.
 */
package app.multiplex;

import app.messaging.MessageHolder;

import app.logging.LogContext;
import app.internal.LanguageTable;
import app.language.LanguageCodes;
import app.models.ModelManager;

import builders.RequestBuilder;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import translate.TranslationOptions;

public final class TranslatorCreator extends com.google.android.gms.common.api.q_2 {
    public final DownloadOptions downloadOptions;
    public final ModelManager modelManager;
    public final DownloadComponents downloadComponents;

    public TranslatorCreator(DownloadOptions downloadOptions, ModelManager modelManager, DownloadComponents downloadComponents) {
        super(2);
        this.downloadOptions = downloadOptions;
        this.modelManager = modelManager;
        this.downloadComponents = downloadComponents;
    }

    @Override // com.google.android.gms.common.api.q_2
    public final Object Q0(Object obj) {
        // Any argument that is not a TranslationOptions fails the cast with ClassCastException.
        TranslationOptions languages = (TranslationOptions) obj;
        String source = languages.sourceLanguage;
        String target = languages.targetLanguage;
        LanguageTable table = LanguageCodes.table;
        // Hebrew is passed on under its legacy code "iw"
        String sourceLanguage = source.equals("he") ? "iw" : source;
        // For options "he" to "en", TranslateJni receives source "iw" and target "en"; every other
        // code passes through unchanged.
        String targetLanguage = target.equals("he") ? "iw" : target;
        RequestBuilder builder = new RequestBuilder(5);
        // The builder gets the unmapped codes, so logging still sees "he" while only TranslateJni
        // receives "iw".
        builder.sourceLanguage = languages.sourceLanguage;
        builder.targetLanguage = target;
        LogContext info = new LogContext(builder);
        DownloadComponents downloadComponents = this.downloadComponents;
        return new TranslateJni(downloadOptions, new MessageHolder(downloadComponents.loggingContext, downloadComponents.usageReporter, info, 6), modelManager, sourceLanguage, targetLanguage);
    }
}
