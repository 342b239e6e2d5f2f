// Stands in for Gson's JsonObject under its renamed name: members is its name → value map.
package app.translation;

public final class DispatchQueue extends JsonElement {
    public final JsonObject members;

    DispatchQueue(com.google.gson.JsonObject object) {
        super(object);
        this.members = new JsonObject(object);
    }

    public JsonElement get(String name) {
        return members.get(name);
    }
}
