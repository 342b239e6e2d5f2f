// Stand-in for Play services' ObjectWrapper: wraps an object to hand across a dynamite boundary.
package a7;

public final class b_2 {
    public final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }
}
