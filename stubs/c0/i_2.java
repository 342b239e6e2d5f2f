// Stands in for androidx concurrent-futures' CallbackToFutureAdapter.Completer (obfuscated): a sets the future's value.
package c0;

public final class i_2 {
    public Object value;
    public boolean set;

    public boolean a(Object result) {
        if (set) {
            return false;
        }
        value = result;
        set = true;
        return true;
    }
}
