// Stands in for androidx.activity's ActivityResultCallback: told the result of an activity or permission request.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
