// Stand-in for Play services' ObjectWrapper: wraps an object to hand across a dynamite boundary.
package a7;

public final class b_2 {
    public final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    /** The wrapper behind a Binder (IObjectWrapper.Stub.asInterface); null for none. */
    public static a_2 m1(android.os.IBinder binder) {
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        return local instanceof a_2 ? (a_2) local : () -> binder;
    }
}
