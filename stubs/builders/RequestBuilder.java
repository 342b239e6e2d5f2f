// Stands in for ML Kit's telemetry language-pair builder.
package builders;

public final class RequestBuilder {
    public final int kind;
    public String sourceLanguage;
    public String targetLanguage;

    public RequestBuilder(int kind) {
        this.kind = kind;
    }
}
