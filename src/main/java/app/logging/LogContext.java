/*
 * Carries the source and target languages of one translate event, given directly or copied from a
 * RequestBuilder's two language fields.
 */
package app.logging;

/** The language pair a translate event is about. */
public final class LogContext {
    public final String sourceLanguage;
    public final String targetLanguage;

    public LogContext(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public LogContext(builders.RequestBuilder builder) {
        this(builder.sourceLanguage, builder.targetLanguage);
    }
}
