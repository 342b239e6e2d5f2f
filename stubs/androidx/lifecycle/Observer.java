// Stands in for androidx.lifecycle's Observer: told each new value of a LiveData.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
