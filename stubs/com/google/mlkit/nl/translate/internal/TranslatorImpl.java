// Stands in for ML Kit's Translator client (com.google.mlkit:translate).
package com.google.mlkit.nl.translate.internal;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import app.messaging.MessageHolder;

import client.ClientConfig;
import common.CloseWatcher;
import engine.TranslateTaskQueue;
import models.ModelManagers;
import tracing.TaskHandle;
import translate.TextTranslator;
import translate.TranslationOptions;

public final class TranslatorImpl implements TextTranslator {
    public final TranslationOptions options;
    public final AtomicReference<TranslateJni> c;
    /** The translate logger (a MessageHolder of type 6). */
    public final MessageHolder d;
    public final Executor e;
    public final TaskHandle h = new TaskHandle();
    public CloseWatcher n;

    public TranslatorImpl(TranslationOptions options, ClientConfig clientConfig, TranslateJni jni, MessageHolder logger, Executor executor, TranslateTaskQueue taskQueue) {
        this.options = options;
        this.c = new AtomicReference<>(jni);
        this.d = logger;
        this.e = executor;
    }

    public Task<Void> downloadModelIfNeeded() {
        return ModelManagers.get().download(options.sourceLanguage, options.targetLanguage);
    }

    @Override
    public void close() {
        h.cancel();
        TranslateJni jni = c.getAndSet(null);
        if (jni != null && n != null) {
            n.close();
        }
    }
}
