// Stands in for Firebase components' InstanceFactory: a provider of an instance it holds in a.
package e9;

public final class p_2 {
    public final Object a;

    public p_2(Object a) {
        this.a = a;
    }
}
