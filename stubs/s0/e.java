// Stands in for androidx.core's AccessibilityNodeProviderCompat (API 26 implementation) around its host.
package s0;

public class e {
    public final Object host;

    public e(Object host) {
        this.host = host;
    }
}
