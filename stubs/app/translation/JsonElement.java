// Stands in for Gson's JsonElement under its renamed name; hands on to com.google.gson.JsonElement.
package app.translation;

public class JsonElement {
    public final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    /** The element under this stand-in's names: an object is a DispatchQueue; null stays null. */
    public static JsonElement wrap(com.google.gson.JsonElement element) {
        if (element == null) {
            return null;
        }
        return element.isJsonObject() ? new DispatchQueue(element.getAsJsonObject()) : new JsonElement(element);
    }

    /** getAsJsonObject: throws IllegalStateException when this is not an object. */
    public DispatchQueue asObject() {
        if (this instanceof DispatchQueue) {
            return (DispatchQueue) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + element);
    }

    /** getAsString of a primitive: throws IllegalStateException when this is not one. */
    public String asString() {
        if (!element.isJsonPrimitive()) {
            throw new IllegalStateException("Not a JSON Primitive: " + element);
        }
        return element.getAsString();
    }
}
