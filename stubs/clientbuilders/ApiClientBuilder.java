// Stands in for Play services' Api.AbstractClientBuilder (the kind picks the API's client).
package clientbuilders;

public final class ApiClientBuilder {
    public final int kind;

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }
}
