// Stands in for Gson's JsonParser under its renamed name; hands on to com.google.gson.JsonParser.
package app.parsing;

import app.translation.JsonElement;

public final class JsonParser {
    private JsonParser() {
    }

    /** parseString: the JSON tree of the text; malformed JSON throws JsonSyntaxException. */
    public static JsonElement parse(String json) {
        try {
            return JsonElement.wrap(com.google.gson.JsonParser.parseString(json));
        } catch (com.google.gson.JsonParseException e) {
            throw new com.google.gson.JsonSyntaxException(e);
        }
    }
}
