// Stands in for ML Kit's native on-device translator of one language pair (com.google.mlkit:translate); it
// translates with the pair's downloaded model (models.ModelManagers).
package com.google.mlkit.nl.translate.internal;

import java.util.concurrent.atomic.AtomicInteger;

import common.NativeTranslator;
import models.ModelManagers;

public final class TranslateJni extends NativeTranslator {
    public final AtomicInteger b = new AtomicInteger();
    public final String sourceLanguage;
    public final String targetLanguage;
    /** The pair's codes as the native side takes them, and the native translator's handle. */
    public final String g;
    public final String h;
    public long i;

    public TranslateJni(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.g = sourceLanguage;
        this.h = targetLanguage;
    }

    /** The translator app.multiplex.TranslatorCreator builds: the native codes ("iw" for Hebrew), its logger (a MessageHolder of type 6). */
    public Object logger;

    public TranslateJni(Object downloadOptions, Object logger, app.models.ModelManager modelManager, String nativeSource, String nativeTarget) {
        this.sourceLanguage = "iw".equals(nativeSource) ? "he" : nativeSource;
        this.targetLanguage = "iw".equals(nativeTarget) ? "he" : nativeTarget;
        this.g = nativeSource;
        this.h = nativeTarget;
        this.logger = logger;
    }

    /** Translates UTF-8 text with the pair's model; a missing model or text fails with code 13. */
    public byte[] nativeTranslate(long handle, byte[] text) throws app.multiplex.ModelErrorException {
        try {
            return translate(new String(text, java.nio.charset.StandardCharsets.UTF_8)).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new app.multiplex.ModelErrorException(13);
        }
    }

    @Override
    protected void load() {
    }

    public String translate(String text) throws Exception {
        return ModelManagers.get().translate(sourceLanguage, targetLanguage, text);
    }
}
