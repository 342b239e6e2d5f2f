// Stands in for ML Kit's translator close action: drops the native translator's reference.
package engine;

import com.google.mlkit.nl.translate.internal.TranslatorImpl;

public final class TranslatorCloser implements Runnable {
    public final TranslatorImpl translator;
    public final int kind;

    public TranslatorCloser(TranslatorImpl translator, int kind) {
        this.translator = translator;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
