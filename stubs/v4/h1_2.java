// Stands in for androidx.recyclerview's ListUpdateCallback: F inserted, z0 removed, f1 changed, h0 moved.
package v4;

public interface h1_2 {
    void F(int position, int count);

    void z0(int position, int count);

    void f1(int position, int count);

    void h0(int fromPosition, int toPosition);
}
