// Stands in for androidx.lifecycle's Observer: u is onChanged.
package androidx.lifecycle;

public interface a0_2 {
    void u(Object value);
}
