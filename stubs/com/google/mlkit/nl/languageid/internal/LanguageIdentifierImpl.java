// Stands in for ML Kit's language identification client (com.google.mlkit:language-id): identifyLanguage
// answers the source language of the local model that knows the text, else "und".
package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import models.ModelManagers;

public final class LanguageIdentifierImpl {
    private boolean closed;

    public Task<String> w(String text) {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        if (closed) {
            source.setException(new IllegalStateException("closed"));
        } else {
            new Thread(() -> source.setResult(ModelManagers.get().identify(text)), "LanguageId").start();
        }
        return source.getTask();
    }

    public void close() {
        closed = true;
    }
}
