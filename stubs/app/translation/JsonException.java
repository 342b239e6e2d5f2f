// Stands in for Gson's JsonSyntaxException under its renamed name: the text is not valid JSON.
package app.translation;

public class JsonException extends RuntimeException {
    public JsonException(Throwable cause) {
        super(cause);
    }
}
