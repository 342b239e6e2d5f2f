// Stands in for the Maps SDK's BitmapDescriptor: a marker image made by the Maps service.
package i6;

public final class h {
    public final a7.a_2 remoteObject;

    public h(a7.a_2 remoteObject) {
        this.remoteObject = remoteObject;
    }

    /** The service proxy its remote calls go through. */
    public Object b;
}
