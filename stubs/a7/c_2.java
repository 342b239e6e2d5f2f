// Stand-in for Play services' OnDelegateCreatedListener.
package a7;

public interface c_2 {
    void o(h9.l_2 delegate);
}
