// Stands in for the member map (LinkedTreeMap) of Gson's JsonObject under its renamed name.
package app.translation;

public final class JsonObject {
    private final com.google.gson.JsonObject object;

    JsonObject(com.google.gson.JsonObject object) {
        this.object = object;
    }

    public boolean containsKey(String name) {
        return object.has(name);
    }

    public JsonElement get(String name) {
        return JsonElement.wrap(object.get(name));
    }
}
