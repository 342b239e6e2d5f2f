package app.translate.data;

/** A text to translate. */
public final class TranslateRequest {
    public final String text;

    public TranslateRequest(String text) {
        this.text = text;
    }
}
