package app.translate;

import app.translate.data.TranslateRequest;
import app.translate.model.TranslateOptions;

import com.google.android.gms.tasks.Task;

/** Holds the factory that makes translators for a language pair. */
public final class TranslatorHolder {
    /** A translator of one language pair. */
    public interface Translator {
        Task translate(TranslateRequest request);
    }

    /** Makes a translator; with load, its model is loaded first. */
    public interface Factory {
        Translator create(TranslateOptions options, boolean load);
    }

    public final Factory factory;

    public TranslatorHolder(Factory factory) {
        this.factory = factory;
    }
}
