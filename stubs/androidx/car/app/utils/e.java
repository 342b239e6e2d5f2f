// Stands in for an androidx call interface with no result (a call made on the host's behalf).
package androidx.car.app.utils;

public interface e {
    void call();
}
