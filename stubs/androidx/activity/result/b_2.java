// Stands in for androidx.activity's ActivityResultCallback: e is onActivityResult.
package androidx.activity.result;

public interface b_2 {
    void e(Object result);
}
